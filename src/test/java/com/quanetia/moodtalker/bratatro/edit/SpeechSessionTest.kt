package com.quanetia.moodtalker.bratatro.edit

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.dialog.DailyMoodSumDialog
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.meditation.MeditationFirstExitTimeDialog
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.util.userSpeechConf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The chat-heal conversation (/bratatro/edit) against the server stand-in, from the house tab's start button: a
 * session is created for the picked talker, the text the user sends is answered as an IM message of type 33 that
 * reaches the conversation's text replies through the page's own IM listener, leaving ends the session, and home
 * shows the daily summary with the diary the server wrote from what was said.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechSessionTest {
    private val server = StandInServer("""{"vipSkus":[{"rechargeId":"s1","type":"SINGLE","days":0,"price":600,"healTime":600}]}""")

    /** The home and session pages the test opened, closed at its end with the app's IM. */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        pages.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        IMKit.logout(null)
        server.close()
    }

    @Test
    fun sessionFromTheHouseStartEndsInTheDailySummary() {
        val user = logIn(server, "13800000074")
        // Chat-heal time is bought as the app buys it; the test's own call pays the order.
        val order = JSONObject(server.call("order/create?payType=3&rechargeId=s1", token = user.token))
            .getJSONObject("data").getJSONObject("aliPay")
        server.call("debug/order/pay?orderNo=" + order.getString("queryResult").substringAfter("out_trade_no=").substringBefore('&'), "{}", user.token)
        // IMKit is JVM-wide: listeners of an earlier test's screens would take this session's messages.
        IMKit.removeIMEventListener(null)
        imLogIn(server, user)

        beginBehindSafetyCheck()
        // The router follows this test's Application.
        StartDriver()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { pages += it }
        // The house tab, as its menu button turns to it (home may open on another tab that an earlier state asks for).
        home.get().findViewById<View>(R.id.fl_bratatro).performClick()
        // Home's start loads the chat-heal balance that the start button checks.
        fun start() = home.get().findViewById<View>(R.id.btn_start)
        idleUntil { start() != null && (userSpeechConf.value?.time ?: 0) >= 60 }
        app.clearNextStartedActivities()
        start().performClick()
        var editor: Intent? = null
        idleUntil { editor = editor ?: app.nextStartedActivity?.takeIf { it.component?.className == SpeechStartAct::class.java.name }; editor != null }
        home.pause()
        val page = Robolectric.buildActivity(SpeechStartAct::class.java, editor).setup().also { pages += it }
        home.stop()
        val act = page.get()
        val vm = ViewModelProvider(act)[SpeechVM::class.java]
        // The talker picked in the silent (text) mode.
        vm.selectAndStart(EggModelBean("1", "egg1", "Talker", null, null, null, null, null, null), true)
        idleUntil { !vm.healId.value.isNullOrEmpty() && act.supportFragmentManager.fragments.any { it is SpeechMainFrag } }
        assertTrue(act.supportFragmentManager.fragments.any { it is SpeechMainFrag })

        vm.userInputText.postValue("今天很累。工作总是做不完")
        vm.submitTextInput()
        idleUntil { vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains("工作总是做不完") } }
        assertTrue(vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains("工作总是做不完") })

        // Leaving asks first; its exit ends the session, and the page closes on the end result.
        @Suppress("DEPRECATION")
        act.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_leave).performClick()
        idleUntil { act.isFinishing }
        page.pause()
        home.start().resume()
        page.stop().destroy()
        // Home queues its dialogs: the first session's exit dialog comes first (held a moment once shown), and the
        // summary when it is closed.
        idleUntil { home.get().dialogQueue.any { it is DailyMoodSumDialog } && !home.get().dialogLock.get() }
        home.get().supportFragmentManager.fragments.filterIsInstance<MeditationFirstExitTimeDialog>().single().dismiss()
        fun Fragment.child(id: Int): Fragment? = childFragmentManager.findFragmentById(id)
        fun diary() = home.get().supportFragmentManager.fragments.filterIsInstance<DailyMoodSumDialog>().firstOrNull()
            ?.child(R.id.frag_content)?.child(R.id.frag_diary)?.view?.findViewById<TextView>(R.id.tv_diary)?.text?.toString()
        // The diary the server wrote from what was said, typed out.
        val written = JSONObject(server.state()).getJSONObject("users").getJSONObject(user.id).getJSONObject("session")
            .getJSONObject("sessions").getJSONObject(vm.healId.value!!).getString("diary")
        assertTrue(written.contains("工作总是做不完"))
        idleUntil { diary() == written }
        assertEquals(written, diary())
    }
}
