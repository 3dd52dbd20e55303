package com.quanetia.moodtalker.mine

import android.app.Application
import android.content.Context
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.LibConfig
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.user.UserInfoRepository
import com.quanetia.xindao.feature.base.GeneralInitProvider
import com.quanetia.xindao.feature.base.GeneralRouter
import com.quanetia.xindao.feature.http.NetRouter
import com.quanetia.xindao.login.LoginRequester
import com.quanetia.xindao.push.PushProvider
import com.quanetia.xindao.route.registerRouteTables
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.Shadows.shadowOf

/**
 * The app's container as App joins it (the net, push and general modules, built on each read as App
 * builds it) and the general init that App runs first, without App's other init providers, some of
 * whose routes are still out of the build.
 */
class JobApp : Application(), DIAware {
    override val di: DI
        get() = DI.lazy {
            bind<Context>() with singleton { this@JobApp }
            importOnce(NetRouter().featureKodein)
            importOnce(PushProvider().featureKodein)
            importOnce(GeneralRouter().featureKodein)
        }

    override fun onCreate() {
        super.onCreate()
        LibConfig.initCookieLib(this, false)
        registerRouteTables()
        ARouter.init(this)
        GeneralInitProvider().initWithApp(this, di, false)
    }
}

/**
 * Points the app's custom base URL (as the debug screen sets it) at [server] and signs a phone number in through the app's own login calls
 * (the code comes back from the server stand-in's debug mode), keeping the user as the login screen does.
 */
fun logInThroughTheApp(server: StandInServer, mobile: String = "13800000001") {
    appKodein.direct.instance<Store<String>>(tag = "http_custom_url").postValue(server.baseUrl)
    shadowOf(Looper.getMainLooper()).idle()
    val login = appKodein.direct.instance<HttpServiceManager>().loginService
    val resp = runBlocking {
        val code = login.sendCaptcha(login.accessToken().data, mobile, 1, null, 0, "86").data!!
        LoginRequester().checkCaptcha(login, code, "86", mobile, 1)
    }
    val user = resp.data!!.userInfo!!.apply { token = resp.data!!.userToken; tokenSecret = resp.data!!.userSecret }
    UserInfoRepository.login(user)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until [done] (a server call answered) or ten seconds have passed. */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(100)
    }
}
