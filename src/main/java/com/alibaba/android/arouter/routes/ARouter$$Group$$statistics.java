/*
 * Adds one PROVIDER route, "/statistics/init", targeting StatisticsInitProvider, to the map
 * ARouter passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.xindao.feature.base.analyse.StatisticsInitProvider;

import java.util.Map;

public class ARouter$$Group$$statistics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Calling loadInto again on the same map just overwrites this key with a fresh entry, because
    // put replaces by key.
    atlas.put("/statistics/init", RouteMeta.build(RouteType.PROVIDER, StatisticsInitProvider.class, "/statistics/init", "statistics", null, -1, Integer.MIN_VALUE));
  }
}
