package com.quanetia.moodtalker.bratatro

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.livedata.StoreImpl
import com.quanetia.moodtalker.bratatro.edit.HealSelectTalkerFrag
import com.quanetia.moodtalker.bratatro.edit.SpeechMainFrag
import com.quanetia.moodtalker.bratatro.edit.SpeechStartAct
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.user.UserInfoRepository
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMKitCallBack
import com.quanetia.xindao.imconnect.config.IMKitConfigs
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userLogin
import com.quanetia.xindao.route.util.userLogout
import com.quanetia.xindao.route.util.userSpeechConf
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Points the app at [server] and logs [mobile] in through the app's login service, as the login screen saves it.
 * A user kept from an earlier test is signed out first, while the app still points at the earlier server: a request
 * sent with that user's token to this test's server is refused as a failed token, which logs out whoever is signed in
 * by then (this login too).
 */
fun logIn(server: StandInServer, mobile: String): UserInfoBean {
    freshUserStores()
    signOutKeptUser()
    endLeftUserInfoRefresh()
    server.pointApp()
    val login = appKodein.direct.instance<HttpServiceManager>().loginService
    val user = runBlocking {
        val access = login.accessToken().data!!
        val code = login.sendCaptcha(access, mobile, 1, null, 0, "86").data!!
        val resp = login.checkAndlogin(LoginCheckCode(code, "86", 1, null, mobile, access)).data!!
        resp.userInfo!!.also { it.token = resp.userToken; it.tokenSecret = resp.userSecret }
    }
    userLogin(user)
    // The repository takes the user through the main looper, then the login state, on which the user's saved stores
    // load their values (a value fetched before that would be overwritten).
    idleUntil { UserInfoRepository.userInfo?.validToken == user.validToken && UserInfoRepository.userLoginLive.value == true }
    ShadowLooper.idleMainLooper()
    return user
}

/**
 * The app's stores post a value through the main looper and post no second dispatch while one is pending.
 * UserInfoRepository is an object: when a test ends with a dispatch of its user or login state posted, Robolectric's
 * reset drops the message but the store stays marked as pending, so a later login reaches no observer (the login state
 * never turns). A test that logs in starts them unmarked.
 */
private fun freshUserStores() {
    val pending = StoreImpl::class.java.getDeclaredField("dirty").apply { isAccessible = true }
    listOf(UserInfoRepository.userInfoLive, UserInfoRepository.userLoginLive).forEach { pending.setBoolean(it, false) }
}

/** Logs [user] in to the app's IM (over the stand-in's IM channel), as the app does after login. */
fun imLogIn(server: StandInServer, user: UserInfoBean) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.getSharedPreferences(V2TIMManager.SETTING, 0).edit().putString(V2TIMManager.SETTING_SERVER_URL, server.baseUrl).commit()
    IMKit.init(app, 0, IMKitConfigs.getConfigs())
    var imIn: Boolean? = null
    val ticket = JSONObject(server.call("group/ticket/get", token = user.token)).getJSONObject("data").getString("ticket")
    IMKit.login(user.id, ticket, object : IMKitCallBack {
        override fun onSuccess(data: Any?) { imIn = true }
        override fun onError(module: String?, errCode: Int, errMsg: String?) { imIn = false }
    })
    idleUntil { imIn != null }
    check(imIn == true) { "IM login" }
}

/**
 * UserInfoRepository is an object: a user that an earlier test signed in outlives that test's Application. It is
 * signed out through the app's own logout, as a fresh install starts with no one signed in. The logout ends by opening
 * the login screen (from the HTTP client's thread), which is dropped: the test opens its own screens. With
 * [awaitLoginScreen] it waits for that screen to start first, for a test that follows the started screens. A logout
 * that an earlier test left pending is ended first.
 */
fun signOutKeptUser(awaitLoginScreen: Boolean = false) {
    endLeftLogout()
    if (UserInfoRepository.userInfo?.validToken.isNullOrEmpty()) return
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    userLogout()
    idleUntil { UserInfoRepository.userInfo?.validToken.isNullOrEmpty() && (!awaitLoginScreen || app.peekNextStartedActivity() != null) }
    app.clearNextStartedActivities()
}

/**
 * UserInfoRepository.logout holds its lock until beforeLogout's HTTP call calls back through the main looper, and a
 * logout started while it is held only posts exitApp. When an earlier test ended before that callback ran (Robolectric
 * drops the main looper's queue between tests), the lock stays held for the JVM and no later logout signs anyone out.
 * A new app process starts with no logout pending: one whose callback is still on its way is let end, one whose
 * callback was dropped is ended, and the login screen that it opens is no screen of this test.
 */
private fun endLeftLogout() {
    val pending = UserInfoRepository::class.java.getDeclaredField("atomLock").apply { isAccessible = true }.get(null) as AtomicBoolean
    if (freeLeftLock(pending)) shadowOf(ApplicationProvider.getApplicationContext<Application>()).clearNextStartedActivities()
}

/**
 * The app's user-info refresh (GeneralInitProvider, a provider kept for the JVM) runs one at a time and frees its lock
 * in its callback. When an earlier test ended before that callback ran, the lock stays held and no screen refreshes
 * the user again (the user center shows the user as logged in, without what was filled since). A new app process has
 * no refresh in flight: one on its way is let end, one whose callback was dropped is freed.
 */
private fun endLeftUserInfoRefresh() {
    val provider = ARouter.getInstance().build("/feature_general/init").navigation()
    val lock = provider.javaClass.getDeclaredField("userLock\$delegate").apply { isAccessible = true }.get(provider)
        .let { (it as Lazy<*>).value as AtomicBoolean }
    freeLeftLock(lock)
}

/** Lets the callback that frees [lock] end (5 s at most), then frees a lock whose callback was dropped; true when it was held. */
private fun freeLeftLock(lock: AtomicBoolean): Boolean {
    if (!lock.get()) return false
    idleUntil(5_000) { !lock.get() }
    lock.set(false)
    return true
}

/**
 * Runs the main looper until [done] holds (the app's HTTP callbacks come back through it), for at most [ms] (a busy
 * machine needs the time). A wait that names [what] it waits for fails when it runs out, naming it.
 */
fun idleUntil(ms: Long = 30_000, what: String? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
    if (what != null && !done()) throw AssertionError("waited ${ms / 1000} s for $what")
}

/** The fragment that [path]'s provider makes, added to this activity's content as a host screen adds its tab. */
fun FragmentActivity.addRoutedFragment(path: String): Fragment {
    val frag = (ARouter.getInstance().build(path).navigation() as FragmentProvider).create(this)
    supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
    return frag
}

/** Puts what the real server writes after sessions into [user]'s home data (the stand-in's debug/home/add). */
fun StandInServer.homeAdd(user: UserInfoBean, kind: String, item: String, id: String? = null) {
    val idPart = if (id == null) "" else ",\"id\":\"$id\""
    check(call("debug/home/add", "{\"kind\":\"$kind\",\"item\":$item$idPart}", user.token).contains("\"code\": 0")) { "debug/home/add $kind" }
}

/**
 * Compose's main-thread dispatchers (AndroidUiDispatcher.Main and the main thread's CurrentThread) are statics that
 * outlive a test. When a test ends while one of them has a dispatch posted, Robolectric's reset drops the message but
 * the dispatcher stays marked as scheduled and never posts again: every later composable waits forever on it (its
 * effects, animations and snapshot notices). A test that shows composables after other tests starts them unmarked.
 */
fun freshComposeDispatchers() {
    fun Any.set(name: String, value: Any) = javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    (AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    main.set("scheduledTrampolineDispatch", false)
    main.set("scheduledFrameDispatch", false)
    // Posts again, so that what was queued when the message was dropped runs too.
    main.dispatch(EmptyCoroutineContext, Runnable {})
}

/**
 * Taps the house tab's start button, as a user does on home (the house tab first, as its menu button turns to it, and
 * once home's start has loaded the chat-heal balance that the button checks); returns the session page it starts.
 */
fun HomeMainAct.tapHouseStart(): Intent {
    val app = shadowOf(application)
    findViewById<View>(R.id.fl_bratatro).performClick()
    fun start() = findViewById<View>(R.id.btn_start)
    idleUntil { start() != null && (userSpeechConf.value?.time ?: 0) >= 60 }
    app.clearNextStartedActivities()
    start().performClick()
    var editor: Intent? = null
    idleUntil { editor = editor ?: app.nextStartedActivity?.takeIf { it.component?.className == SpeechStartAct::class.java.name }; editor != null }
    return editor!!
}

/**
 * On the session page's talker picker, taps the pick button for the talker shown. When [muted], the phone is muted, so
 * the picker asks, and its "stay muted" choice keeps the talk in text; otherwise its sound is on and the picker starts a
 * voice talk at once. Returns the page's view model once the session is created.
 */
fun SpeechStartAct.pickTalker(muted: Boolean = true): SpeechVM {
    (getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, if (muted) 0 else 5, 0)
    val picker = supportFragmentManager.findFragmentById(R.id.frag_content) as HealSelectTalkerFrag
    idleUntil { picker.itemAdapter.itemCount > 0 }
    picker.requireView().findViewById<View>(R.id.btn_pick).performClick()
    if (muted) ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_left).performClick()
    val vm = ViewModelProvider(this)[SpeechVM::class.java]
    idleUntil { !vm.healId.value.isNullOrEmpty() && (supportFragmentManager.findFragmentById(R.id.frag_content) as? SpeechMainFrag)?.view != null }
    return vm
}

/**
 * Opens home and starts a session from its house tab's start button and the session page's talker picker (the user
 * signed in to the app and its IM), silent when [muted], else a voice one; returns home, stopped under the session page
 * as the system leaves it, and the session page.
 */
fun startSessionFromHome(muted: Boolean = true): Pair<ActivityController<HomeMainAct>, ActivityController<SpeechStartAct>> {
    beginBehindSafetyCheck()
    // The router follows this test's Application.
    StartDriver()
    val home = Robolectric.buildActivity(HomeMainAct::class.java).setup()
    val editor = home.get().tapHouseStart()
    home.pause()
    val page = Robolectric.buildActivity(SpeechStartAct::class.java, editor).setup()
    home.stop()
    page.get().pickTalker(muted)
    return home to page
}
