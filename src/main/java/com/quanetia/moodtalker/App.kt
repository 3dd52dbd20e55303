/*
 * Sets up the application when the process starts. It initialises toasts, the cookie library and,
 * in debug builds only, ARouter logging and a crash handler. It then registers route tables and
 * starts ARouter before anything resolves a route. moduleInit resolves every init-provider path
 * twice: first on the main thread, where it calls initWithApp and keeps each provider for activity
 * callbacks, then in an IO coroutine, where it calls initWithAppOnIO. The lazy di container is
 * assembled from the Android modules and three feature routers, so it depends on ARouter having
 * been initialised. Step costs are logged only in debug builds.
 */
package com.quanetia.moodtalker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.LibConfig
import com.quanetia.moodtalker.crash.CrashHandler
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.adapter.CustomLoadMoreView
import com.quanetia.xindao.feature.base.conf.LaunchTimeProvider
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.path.getInitProviderPaths
import com.quanetia.xindao.route.registerRouteTables
import com.quanetia.xindao.route.router.base.KodeinRouter
import com.quanetia.xindao.route.util.isAppDebug
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.androidCoreModule
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.singleton

class App : Application(), DIAware {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        val start = System.currentTimeMillis()
        // The timestamp is stored before the library and route setup, so later readers of
        // LaunchTimeProvider.launchTime measure from near the start of onCreate.
        saveLaunchTime(start)
        val debug = isAppDebug(this)
        LibConfig.initCookieLib(this, debug)
        if (debug) {
            ARouter.openLog()
            ARouter.openDebug()
            CrashHandler.instance.init(this)
        }
        dLog("LaunchTime", "LibConfig:cost-${System.currentTimeMillis() - start}")
        val startR = System.currentTimeMillis()
        // Route tables must be registered and ARouter initialised before moduleInit, which looks
        // providers up by path.
        registerRouteTables()
        ARouter.init(this)
        dLog("LaunchTime", "ARouter:cost-${System.currentTimeMillis() - startR}")
        moduleInit(this, debug)
        // This is a global default, so every adapter using LoadMoreModuleConfig without its own
        // view gets CustomLoadMoreView.
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
    }

    /**
     * isAppDebug is checked on every call, and messages go out at error level so they stand out in
     * debug logcat.
     */
    private fun dLog(tag: String, msg: String) {
        if (isAppDebug(this)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Providers are initialised in the order getInitProviderPaths returns them. An empty path
     * gives a null provider, so only its cost is logged.
     */
    private fun moduleInit(application: Application, isDebug: Boolean) {
        val providers = mutableListOf<InitProvider>()
        getInitProviderPaths().forEach {
            val start = System.currentTimeMillis()
            var provider: InitProvider? = null
            if (it.isNotEmpty()) {
                val target = ARouter.getInstance().build(it).navigation()
                if (target == null) {
                    Log.e("aRoute", "route not found: $it, target=${InitProvider::class.java.name}")
                }
                // A null target passes the nullable cast and is skipped below. A non-null target
                // that is not an InitProvider throws ClassCastException during onCreate.
                provider = target as InitProvider?
            }
            // initWithApp runs on the main thread inside onCreate, so its cost is part of the
            // per-module time logged below.
            provider?.initWithApp(application, di, isDebug)
            provider?.let(providers::add)
            dLog("LaunchTime", "moduleInit-$it:cost-${System.currentTimeMillis() - start}")
        }
        // Every provider hears each activity start, and each FragmentActivity stop.
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = providers.forEach { it.onActivityStarted(activity) }
            override fun onActivityStopped(activity: Activity) {
                // Only FragmentActivity instances are forwarded on stop. Start events are
                // forwarded for every activity.
                if (activity is FragmentActivity) providers.forEach { it.onActivityStopped(activity) }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        dLog("LaunchTime", "launch:start2")
        // The second pass runs on the IO dispatcher alongside the rest of startup. Each path is
        // navigated again, and initWithAppOnIO may run before or after the first activity
        // callbacks.
        GlobalScope.launch(Dispatchers.IO) {
            getInitProviderPaths().forEach {
                var provider: InitProvider? = null
                if (it.isNotEmpty()) {
                    val target = ARouter.getInstance().build(it).navigation()
                    if (target == null) {
                        Log.e("aRoute", "route not found: $it, target=${InitProvider::class.java.name}")
                    }
                    provider = target as InitProvider?
                }
                provider?.initWithAppOnIO(application, di, isDebug)
            }
            dLog("LaunchTime", "launch:start3")
        }
    }

    private fun saveLaunchTime(nowTime: Long) {
        LaunchTimeProvider.launchTime = nowTime
    }

    /**
     * One container for the whole app, built on its first read.
     */
    override val di: DI = DI.lazy {
            // Context is bound to this application as a singleton
            bind<Context>() with singleton { this@App }
            importOnce(androidXModule(this@App))
            importOnce(androidCoreModule(this@App))
            // Each feature router is found by a fixed path. A null result is logged, and the !!
            // below then throws NullPointerException, so building the container needs all three
            // routers.
            val netRouter = ARouter.getInstance().build("/feature_net/router").navigation() as KodeinRouter?
            if (netRouter == null) {
                Log.e("aRoute", "route not found: /feature_net/router, target=${KodeinRouter::class.java.name}")
            }
            importOnce(netRouter!!.featureKodein)
            val pushRouter = ARouter.getInstance().build("/feature_push/router").navigation() as KodeinRouter?
            if (pushRouter == null) {
                Log.e("aRoute", "route not found: /feature_push/router, target=${KodeinRouter::class.java.name}")
            }
            importOnce(pushRouter!!.featureKodein)
            val generalRouter = ARouter.getInstance().build("/feature_general/router").navigation() as KodeinRouter?
            if (generalRouter == null) {
                Log.e("aRoute", "route not found: /feature_general/router, target=${KodeinRouter::class.java.name}")
            }
            importOnce(generalRouter!!.featureKodein)
        }
}
