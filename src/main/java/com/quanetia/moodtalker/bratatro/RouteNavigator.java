/*
 * Builds an ARouter postcard for a path and returns whatever navigation() gives back; from,
 * navigation, route and findRoute each pass the same argument straight to navigate.
 */
package com.quanetia.moodtalker.bratatro;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Navigates to the given ARouter path.
 */
public final class RouteNavigator {

    public static Object navigate(String routePath) {
        return ARouter.getInstance().build(routePath).navigation();
    }

    public static Object from(String routePath) { return navigate(routePath); }

    public static Object navigation(String routePath) { return navigate(routePath); }

    public static Object route(String routePath) { return navigate(routePath); }

    public static Object findRoute(String routePath) { return navigate(routePath); }
}
