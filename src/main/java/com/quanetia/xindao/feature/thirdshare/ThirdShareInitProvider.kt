package com.quanetia.xindao.feature.thirdshare

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.route.InitProvider
import com.umeng.socialize.UMShareAPI
import org.kodein.di.DI

/**
 * Sets up the share SDK at app start (route `/feature_share/init` of the init provider list), so
 * that [ThirdShare], [ThirdLogin] and [ThirdShareAct] find it ready.
 */
@Route(path = "/feature_share/init")
class ThirdShareInitProvider : InitProvider() {

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        if (isMainProcess(app)) {
            UMShareAPI.get(app)
        }
    }
}
