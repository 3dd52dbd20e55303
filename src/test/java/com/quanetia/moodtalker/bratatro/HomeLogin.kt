package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userLogin
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Points the app at [server] and logs [mobile] in through the app's login service, as the login screen saves it. */
fun logIn(server: StandInServer, mobile: String): UserInfoBean {
    server.pointApp()
    val login = appKodein.direct.instance<HttpServiceManager>().loginService
    val user = runBlocking {
        val access = login.accessToken().data!!
        val code = login.sendCaptcha(access, mobile, 1, null, 0, "86").data!!
        val resp = login.checkAndlogin(LoginCheckCode(code, "86", 1, null, mobile, access)).data!!
        resp.userInfo!!.also { it.token = resp.userToken; it.tokenSecret = resp.userSecret }
    }
    userLogin(user)
    return user
}

/** Runs the main looper until [done] holds (the app's HTTP callbacks come back through it), for at most [ms]. */
fun idleUntil(ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
}

/** Puts what the real server writes after sessions into [user]'s home data (the stand-in's debug/home/add). */
fun StandInServer.homeAdd(user: UserInfoBean, kind: String, item: String, id: String? = null) {
    val idPart = if (id == null) "" else ",\"id\":\"$id\""
    check(call("debug/home/add", "{\"kind\":\"$kind\",\"item\":$item$idPart}", user.token).contains("\"code\": 0")) { "debug/home/add $kind" }
}
