/*
 * Puts the one "recommend" route into the given map; its destination is the nested Provider class
 * of RecDetailDialog, not the dialog class itself.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.moodtalker.recommend.RecDetailDialog;

import java.util.Map;

public class ARouter$$Group$$recommend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are the same string, and the group name matches the path's first
    // segment.
    atlas.put("/recommend/detail", RouteMeta.build(RouteType.PROVIDER, RecDetailDialog.Provider.class, "/recommend/detail", "recommend", null, -1, Integer.MIN_VALUE));
  }
}
