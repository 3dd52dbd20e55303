package com.quanetia.xindao.feature.http

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.route.InitProvider
import org.kodein.di.DI

/**
 * Shares the /feature_net path prefix with NetRouter's route.
 */
@Route(path = "/feature_net/init")
class NetInitProvider : InitProvider() {

    // The network feature needs no setup at application start
    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
    }
}
