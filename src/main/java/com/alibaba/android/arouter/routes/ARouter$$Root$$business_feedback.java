package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root entry of group "business_feedback", in the form ARouter generates.
 */
public class ARouter$$Root$$business_feedback implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("business_feedback", ARouter$$Group$$business_feedback.class);
  }
}
