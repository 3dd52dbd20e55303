/*
 * Fills the map given to loadInto with the routes of the "world" group, each pointing at a nested
 * Provider class or an init provider. Every entry uses null parameters, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.moodtalker.world.HomeWorldFrag;
import com.quanetia.moodtalker.world.UnlockFeatureDialog;
import com.quanetia.moodtalker.world.WorldInitProvider;

import java.util.Map;

/**
 * Fills the "world" group with three providers.
 */
public class ARouter$$Group$$world implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key has a capital F, but the path stored in the RouteMeta is all lower case, so the two
    // strings differ.
    atlas.put("/world/homeFrag", RouteMeta.build(RouteType.PROVIDER, HomeWorldFrag.Provider.class, "/world/homefrag", "world", null, -1, Integer.MIN_VALUE));
    // The letter case differs in the same way here: the key is "/world/unlockFeature" and the
    // stored path is "/world/unlockfeature".
    atlas.put("/world/unlockFeature", RouteMeta.build(RouteType.PROVIDER, UnlockFeatureDialog.Provider.class, "/world/unlockfeature", "world", null, -1, Integer.MIN_VALUE));
    atlas.put("/world/init", RouteMeta.build(RouteType.PROVIDER, WorldInitProvider.class, "/world/init", "world", null, -1, Integer.MIN_VALUE));
  }
}
