/*
 * Registers the two routes of the "picture_view" group in the map ARouter passes to loadInto, each
 * keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.xindao.picview.MdrPhotoAct;
import com.quanetia.xindao.picview.PictureInitProvider;

import java.util.Map;

public class ARouter$$Group$$picture_view implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a PROVIDER entry whose stored path equals its key; null means no typed parameters,
    // -1 is the priority and Integer.MIN_VALUE the extra value.
    atlas.put("/picture_view/init", RouteMeta.build(RouteType.PROVIDER, PictureInitProvider.class, "/picture_view/init", "picture_view", null, -1, Integer.MIN_VALUE));
    // This is an ACTIVITY entry; put replaces any earlier entry that has the same key.
    atlas.put("/picture_view/show_photo", RouteMeta.build(RouteType.ACTIVITY, MdrPhotoAct.class, "/picture_view/show_photo", "picture_view", null, -1, Integer.MIN_VALUE));
  }
}
