package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root entry of group "feedback", in the form ARouter generates.
 */
public class ARouter$$Root$$feedback implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("feedback", ARouter$$Group$$feedback.class);
  }
}
