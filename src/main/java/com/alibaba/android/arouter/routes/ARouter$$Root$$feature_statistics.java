package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root entry of group "feature_statistics", in the form ARouter generates.
 */
public class ARouter$$Root$$feature_statistics implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("feature_statistics", ARouter$$Group$$feature_statistics.class);
  }
}
