package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root entry of group "bgmusic", in the form ARouter generates.
 */
public class ARouter$$Root$$bgmusic implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bgmusic", ARouter$$Group$$bgmusic.class);
  }
}
