package com.quanetia.moodtalker.bratatro

/**
 * Route lookups under the names their callers use; each returns what [RouteNavigator.navigate] yields.
 */
object RouteLookup {
    fun resolve(path: String): Any? = RouteNavigator.navigate(path)
    fun find(path: String): Any? = RouteNavigator.navigate(path)
}

object RouteFinder {
    fun find(path: String): Any? = RouteNavigator.navigate(path)
}

object RouteProviderLookup {
    fun find(path: String): Any? = RouteNavigator.navigate(path)
}

object RouteNavigation {
    fun navigate(path: String): Any? = RouteNavigator.navigate(path)
}
