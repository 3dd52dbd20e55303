package com.quanetia.moodtalker.mine

import android.os.Looper
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.user.UserInfoRepository
import com.quanetia.xindao.login.LoginRequester
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf

/**
 * Points the app's custom base URL (as the debug screen sets it) at [server] and signs a phone number in through the app's own login calls
 * (the code comes back from the server stand-in's debug mode), keeping the user as the login screen does.
 */
fun logInThroughTheApp(server: StandInServer, mobile: String = "13800000001") {
    server.pointApp()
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
