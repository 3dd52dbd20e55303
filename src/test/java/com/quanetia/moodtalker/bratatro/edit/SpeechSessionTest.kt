package com.quanetia.moodtalker.bratatro.edit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.dialog.DailyMoodSumDialog
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.pickTalker
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.bratatro.tapHouseStart
import com.quanetia.moodtalker.meditation.MeditationFirstExitTimeDialog
import com.quanetia.moodtalker.start.StartTest
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.util.userSpeechConf
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The chat-heal conversation (/bratatro/edit) against the server stand-in, from the launcher: a user signs in on the
 * login screen (the app then logs in to IM by itself), taps the house tab's start button and picks a talker on the
 * session page's picker; a session is created for the talker, each text the user sends is answered as an IM message of
 * type 33 that reaches the conversation's text replies through the page's own IM listener, leaving ends the session,
 * and home shows the daily summary with the diary the server wrote from what was said.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechSessionTest : StartTest() {
    /** A user whose profile is filled, with chat-heal time, and one talker in the catalogue. */
    override val seed = """{"users": {"u74": {"uuid": "u74", "areaCode": "86", "mobile": "13800000074", "registeredTime": 0,
        "bizVersion": 0, "nickName": "雨后", "sex": 1, "birthday": "2000-01-01", "materialId": "3",
        "userConfig": {"healConfig": {"time": 600}}}}, "eggs": [{"eggId": "1", "eggUid": "egg1", "name": "Talker"}]}"""

    /** Moves [a] through the framework's own lifecycle steps (its perform* methods), as the system does. */
    private fun step(a: Activity, name: String, vararg args: Any) {
        val types = args.map { if (it is Boolean) Boolean::class.javaPrimitiveType!! else String::class.java }.toTypedArray()
        Activity::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(a, *args)
    }
    private fun pause(a: Activity) = step(a, "performPause")
    private fun stop(a: Activity) = step(a, "performStop", true, "stop")
    private fun destroy(a: Activity) = step(a, "performDestroy")

    /** The started screens, closed at the test's end with the app's IM (listeners and polling outlive a test). */
    @After
    fun closeScreens() {
        driver.activities.filter { !it.isDestroyed }.reversed().forEach {
            if ((it as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) pause(it)
            stop(it)
            destroy(it)
        }
        IMKit.logout(null)
    }

    /** The system's order when [top] closes over [below]: the top pauses, the one below comes back, the top ends. */
    private fun closeOver(top: Activity, below: Activity) {
        pause(top)
        step(below, "performRestart", true)
        step(below, "performResume", false, "resume")
        stop(top)
        destroy(top)
    }

    @Test
    fun sessionFromTheHouseStartEndsInTheDailySummary() {
        // IMKit is JVM-wide: listeners of an earlier test's screens would take this session's messages.
        IMKit.removeIMEventListener(null)
        // The IM stand-in's server, as the run command sets it.
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(V2TIMManager.SETTING, 0).edit().putString(V2TIMManager.SETTING_SERVER_URL, server.baseUrl).commit()
        logInOnScreen("13800000074")
        idleUntil { driver.settle(100); driver.top is HomeMainAct }
        val home = driver.top as HomeMainAct
        // After the sign-in, the app logs in to IM by itself.
        idleUntil { driver.settle(100); V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        assertEquals("u74", V2TIMManager.getInstance().loginUser)

        // The house tab's start button opens the session page over home, on its talker picker.
        val act = driver.launch(home.tapHouseStart()) as SpeechStartAct
        // Home stops under it, as the system leaves it (home's end-result observer waits until home comes back).
        pause(home)
        stop(home)
        val vm = act.pickTalker()
        fun main() = act.supportFragmentManager.findFragmentById(R.id.frag_content) as SpeechMainFrag

        // Two messages, typed and sent once the talker has stopped talking; each is answered from what it said.
        fun say(text: String) {
            idleUntil { driver.settle(100); vm.textReplyList.value.orEmpty().isNotEmpty() && !vm.aiTalking }
            val input = main().childFragmentManager.fragments.first { it is HealInputTextFrag }.requireView()
            input.findViewById<View>(R.id.et_cover).takeIf { it.visibility == View.VISIBLE }?.performClick()
            input.findViewById<EditText>(R.id.et_text).setText(text)
            input.findViewById<View>(R.id.btn_send).performClick()
            fun answered() = vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains(text.substringAfterLast('。')) }
            idleUntil { driver.settle(100); answered() }
            assertTrue(text, answered())
        }
        say("今天很累。工作总是做不完")
        say("晚上也睡不好")

        // Leaving asks first; its exit ends the session, and the page closes on the end result.
        @Suppress("DEPRECATION")
        act.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_leave).performClick()
        idleUntil { driver.settle(100); act.isFinishing }
        closeOver(act, home)
        // Home queues its dialogs: the first session's exit dialog comes first (held a moment once shown), and the
        // summary when it is closed.
        idleUntil { driver.settle(100); home.dialogQueue.any { it is DailyMoodSumDialog } && !home.dialogLock.get() }
        home.supportFragmentManager.fragments.filterIsInstance<MeditationFirstExitTimeDialog>().single().dismiss()
        fun Fragment.child(id: Int): Fragment? = childFragmentManager.findFragmentById(id)
        fun diary() = home.supportFragmentManager.fragments.filterIsInstance<DailyMoodSumDialog>().firstOrNull()
            ?.child(R.id.frag_content)?.child(R.id.frag_diary)?.view?.findViewById<TextView>(R.id.tv_diary)?.text?.toString()
        // The diary the server wrote from what was said, typed out.
        val written = JSONObject(server.state()).getJSONObject("users").getJSONObject("u74").getJSONObject("session")
            .getJSONObject("sessions").getJSONObject(vm.healId.value!!).getString("diary")
        assertTrue(written.contains("工作总是做不完"))
        idleUntil { driver.settle(100); diary() == written }
        assertEquals(written, diary())
    }

    /**
     * The session page that the system re-creates from its saved state (its process ended while it was stopped) keeps
     * the unlock progress the user's text earned: the new page's view model starts from it, not from 0.
     */
    @Test
    fun recreatedSessionPageKeepsTheUnlockProgress() {
        val user = logIn(server, "13800000074")
        IMKit.removeIMEventListener(null)
        imLogIn(server, user)
        val home = driver.launch(Intent(ApplicationProvider.getApplicationContext(), HomeMainAct::class.java)) as HomeMainAct
        val editor = home.tapHouseStart()
        val act = driver.launch(editor) as SpeechStartAct
        pause(home)
        stop(home)
        val vm = act.pickTalker()
        idleUntil { driver.settle(100); vm.textReplyList.value.orEmpty().isNotEmpty() && !vm.aiTalking }
        val main = act.supportFragmentManager.findFragmentById(R.id.frag_content) as SpeechMainFrag
        val input = main.childFragmentManager.fragments.first { it is HealInputTextFrag }.requireView()
        input.findViewById<View>(R.id.et_cover).takeIf { it.visibility == View.VISIBLE }?.performClick()
        input.findViewById<EditText>(R.id.et_text).setText("今天很累。工作总是做不完")
        input.findViewById<View>(R.id.btn_send).performClick()
        idleUntil { driver.settle(100); (vm.unlockProgress.value ?: 0) > 0 }
        val progress = vm.unlockProgress.value!!
        assertTrue(progress > 0)

        // The page stops and saves its state; the system starts it again from the same intent and that state.
        pause(act)
        stop(act)
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(act, saved)
        destroy(act)
        val again = Robolectric.buildActivity(SpeechStartAct::class.java, editor).setup(saved).get().also { driver.activities += it }
        idleUntil { driver.settle(100); ViewModelProvider(again)[SpeechVM::class.java].unlockProgress.value == progress }
        assertEquals(progress, ViewModelProvider(again)[SpeechVM::class.java].unlockProgress.value)
    }

    /**
     * A report's chat button on a screen over home (the records list's three-day report) opens home again under the
     * session page, as the app opens its editor from any screen: the second home's house tab observes the user's config
     * with an observer of its own (one shared observer is refused for a second lifecycle).
     */
    @Test
    fun reportChatOverAnotherScreenOpensHomeUnderTheSession() {
        val user = logIn(server, "13800000074")
        IMKit.removeIMEventListener(null)
        imLogIn(server, user)
        server.homeAdd(user, "emotionalReports", """{"id":"r1","eggId":"1","title":"three days"}""", id = "r1")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val home = driver.launch(Intent(app, HomeMainAct::class.java))
        idleUntil { (userSpeechConf.value?.time ?: 0) >= 60 }
        val records = driver.launch(Intent(app, AppCompatActivity::class.java)) as AppCompatActivity
        pause(home)
        stop(home)
        val dialog = ThreeReportDialog().apply { arguments = Bundle().apply { putString("extras_arg", "r1") } }
        dialog.show(records)
        idleUntil { dialog.view?.findViewById<View>(R.id.btn_chat) != null }
        dialog.requireView().findViewById<View>(R.id.btn_chat).performClick()
        // Home and the session page are started (the driver follows them in its own order).
        fun opened() = driver.activities.count { it is HomeMainAct } == 2 && driver.activities.any { it is SpeechStartAct }
        idleUntil { driver.settle(100); opened() }
        assertTrue(driver.activities.joinToString { it.javaClass.simpleName }, opened())
    }
}
