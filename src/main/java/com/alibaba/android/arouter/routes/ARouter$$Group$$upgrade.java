/*
 * Registers the one route of the "upgrade" group into the given map; its destination is
 * UpgradeDialog's nested Provider class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.xindao.update.UpgradeDialog;

import java.util.Map;

public class ARouter$$Group$$upgrade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a PROVIDER type with no typed parameters, priority -1 and extra Integer.MIN_VALUE;
    // the key and the path are both "/upgrade/dialog".
    atlas.put("/upgrade/dialog", RouteMeta.build(RouteType.PROVIDER, UpgradeDialog.Provider.class, "/upgrade/dialog", "upgrade", null, -1, Integer.MIN_VALUE));
  }
}
