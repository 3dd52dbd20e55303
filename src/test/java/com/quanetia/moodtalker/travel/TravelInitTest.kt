package com.quanetia.moodtalker.travel

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.HealingDataProvider
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.push.SystemPushClickActivity
import com.quanetia.xindao.route.router.IBrataTroRouter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The trip-end provider (/travel/init): it hears every activity start, a notification tap's plain activity too, and shows a trip's end from its IM notice. */
@RunWith(RobolectricTestRunner::class)
class TravelInitTest {
    /** Film on sale: three for one order. */
    private val server = StandInServer("""{"vipSkus": [{"rechargeId": "f1", "type": "DRAW", "filmNumber": 3, "price": 600}]}""")
    private var home: ActivityController<HomeMainAct>? = null

    /** Ends the home a test opened, the app's IM (its polling and listeners) and the server. */
    @After
    fun stop() {
        home?.pause()?.stop()?.destroy()
        IMKit.logout(null)
        server.close()
    }

    @Test
    fun aNotificationTapWhileInTheBackgroundStartsThePushActivity() {
        beginBehindSafetyCheck()
        // The app goes to the background: its screen stops, and the provider stops observing the user config.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().stop()

        val push = Robolectric.buildActivity(SystemPushClickActivity::class.java).setup().get()
        assertFalse(push.isDestroyed)
    }

    /** The server's IM notice of a trip's end (custom type 39) shows the trip-end dialog on the screen on top. */
    @Test
    fun tripEndNoticeShowsTheEndDialog() {
        val user = logIn(server, "13800000993")
        imLogIn(server, user)
        // HealingDataProvider.instance outlives a test: a chat-heal session that an earlier test ended, its summary still to
        // come, would hold the dialog back (as the app holds its dialogs until then).
        HealingDataProvider.instance.onChatEnding = false
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val end = """{\"mood\":\"开心\",\"emoji\":\"\",\"title\":\"回来了\",\"content\":\"看了很多海\",\"separateId\":\"t1\"}"""
        server.call("debug/im/send", """{"uuid":"${user.uuid}","data":"{\"xindaoCustom\":{\"type\":39,\"separateEventEndMsgBody\":$end}}"}""")
        fun dialog() = act.supportFragmentManager.fragments.filterIsInstance<TravelEndDialog>().firstOrNull()
        idleUntil { dialog()?.view != null }
        assertEquals("看了很多海", dialog()!!.binding.tvBrief.text.toString())
    }

    /**
     * Bought film (its order paid by the test's own call) is turned into chat-heal time on the home, in one dialog, though
     * the home has been stopped and started once (the app went to the background and back) before the config with it came.
     */
    @Test
    fun boughtFilmIsRecycledIntoChatTimeOnTheHome() {
        val user = logIn(server, "13800000994")
        beginBehindSafetyCheck()
        StartDriver()
        // The provider observes the config on one started screen until a screen stops (as when the app goes to the
        // background): a screen that an earlier test left started would keep it.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().stop()
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { this.home = it }.pause().stop().start().resume().get()
        val order = JSONObject(server.call("order/create?payType=3&rechargeId=f1", token = user.token)).getJSONObject("data")
        server.call("debug/order/pay?orderNo=" + order.getJSONObject("aliPay").getString("queryResult")
            .substringAfter("out_trade_no=").substringBefore('&'), "{}", user.token)
        (ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter).refreshConf()
        fun dialog() = home.supportFragmentManager.fragments.filterIsInstance<CovertSumDialog>().firstOrNull()
        idleUntil { dialog()?.view != null }
        assertEquals(1, home.supportFragmentManager.fragments.count { it is CovertSumDialog })
        assertEquals("x3", dialog()?.binding?.tvFilm?.text?.toString())
        assertEquals("18分钟", dialog()!!.binding.tvTime.text.toString())
        fun conf() = JSONObject(server.state()).getJSONObject("users").getJSONObject(user.uuid).getJSONObject("userConfig")
        idleUntil { conf().getInt("purchaseFilmBalance") == 0 }
        assertEquals(0, conf().getInt("filmBalance"))
        assertEquals(18 * 60, conf().getJSONObject("healConfig").getInt("time"))
        val ok = dialog()!!.binding.btnOk
        assertTrue(ok.text.isNotBlank() && ok.width > 0 && ok.height > 0)
        ok.performClick()
        idleUntil { dialog() == null }
        assertEquals(null, dialog())
    }
}
