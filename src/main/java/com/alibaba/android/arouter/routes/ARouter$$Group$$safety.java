/*
 * Registers the lone "safety" route, a PROVIDER pointing at SafetyFeatureRouter, into the map
 * passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.xindao.safety.SafetyFeatureRouter;

import java.util.Map;

public class ARouter$$Group$$safety implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the stored path and the group "safety" agree, and the null, -1 and
    // Integer.MIN_VALUE arguments match the other groups here.
    atlas.put("/safety/router", RouteMeta.build(RouteType.PROVIDER, SafetyFeatureRouter.class, "/safety/router", "safety", null, -1, Integer.MIN_VALUE));
  }
}
