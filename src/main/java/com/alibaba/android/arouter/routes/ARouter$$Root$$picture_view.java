package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root entry of group "picture_view", in the form ARouter generates.
 */
public class ARouter$$Root$$picture_view implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("picture_view", ARouter$$Group$$picture_view.class);
  }
}
