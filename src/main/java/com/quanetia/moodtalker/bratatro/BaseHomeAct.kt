/*
 * Base home screen that passes its create, resume and destroy callbacks to every init provider
 * whose route path getInitProviderPaths returns. This lets each registered module hook into the
 * home screen lifecycle. Paths are resolved again on each callback, and empty or unresolved paths
 * are skipped.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import android.util.Log
import com.quanetia.xindao.feature.thirdshare.ThirdShareAct
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.path.getInitProviderPaths

abstract class BaseHomeAct : ThirdShareAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //统一调用
        getInitProviderPaths().forEach {
            // Providers are called in path order, after the superclass callback has run.
            getInitProvider(it)?.initOnHomeCreate(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        //统一调用
        getInitProviderPaths().forEach {
            getInitProvider(it)?.onHomeDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        //统一调用
        getInitProviderPaths().forEach {
            getInitProvider(it)?.refreshOnHomeActStart(this)
        }
    }

    // 按路由路径查找服务，路径为空时返回 null，找不到时记录错误
    private fun getInitProvider(path: String): InitProvider? {
        if (path.isEmpty()) {
            return null
        }
        // A path that resolves to nothing is logged and yields null, so the callers skip it
        // instead of failing.
        val route = RouteNavigator.navigate(path)
        if (route == null) {
            Log.e("aRoute", "route not found: $path, target=${InitProvider::class.java.name}")
        }
        return route as InitProvider?
    }
}
