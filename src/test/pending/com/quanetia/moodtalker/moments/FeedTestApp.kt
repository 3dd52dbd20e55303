package com.quanetia.moodtalker.moments

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.LibConfig
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.GeneralRouter
import com.quanetia.xindao.feature.http.NetRouter
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.path.getInitProviderPaths
import com.quanetia.xindao.route.registerRouteTables
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * The Application as App starts it (cookie lib, route tables, ARouter, the net and general DI
 * modules, the general and net init providers), less the push module, whose route group doesn't
 * compile yet. The moment group's table doesn't compile either: its init provider, which the
 * publish and comment jobs call, is added to ARouter as a group of its own.
 */
class FeedTestApp : Application(), DIAware {
    companion object {
        /** One server stand-in for the test JVM: the app keeps its HTTP client and DI container in statics, which outlive a test. */
        val server: StandInServer by lazy { StandInServer().also { Runtime.getRuntime().addShutdownHook(Thread(it::close)) } }
    }

    /** A new container on each read, as App's: the net module's set-up reads the general router's own. */
    override val di: DI
        get() = DI.lazy {
            bind<Context>() with singleton { this@FeedTestApp }
            import(NetRouter().featureKodein)
            import(GeneralRouter().featureKodein)
        }

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        LibConfig.initCookieLib(this, false)
        registerRouteTables()
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/moment/init"] = RouteMeta.build(RouteType.PROVIDER, MomentInitProvider::class.java, "/moment/init", "moment", null, -1, Int.MIN_VALUE)
        }
        // App's first pass over the init providers, for the general (storage, user config) and net ones that these jobs rest on.
        getInitProviderPaths().filter { it == "/feature_general/init" || it == "/feature_net/init" }
            .forEach { (ARouter.getInstance().build(it).navigation() as InitProvider?)?.initWithApp(this, di, false) }
    }
}
