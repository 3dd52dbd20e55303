package com.quanetia.moodtalker.bratatro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.meditation.MeditationNotifyDialog
import com.quanetia.moodtalker.meditation.MeditationTapeDialog
import com.quanetia.moodtalker.meditation.MeditationTextTapeDialog
import com.quanetia.moodtalker.mine.TeenagerSettingVM
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.OfflineMessageBean
import com.quanetia.xindao.entity.PushAttach
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.push.PushDispatcher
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The home screen (/bratatro/main) as pushes and IM notices reach it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeEntryTest {
    private val server = StandInServer()

    /** The home screen a test opened: its house tab observes the app's stores, which outlive the test. */
    private var home: ActivityController<HomeMainAct>? = null

    @After
    fun stop() {
        home?.pause()?.stop()?.destroy()
        IMKit.logout(null)
        server.close()
    }

    private fun openHome(intent: Intent? = null) = Robolectric.buildActivity(HomeMainAct::class.java, intent).also { home = it }

    /** A clicked push whose link names the life plan opens home on the record tab with the link's to-do list. */
    @Test
    fun pushLinkOpensTheRecordTab() {
        logIn(server, "13800000091")
        beginBehindSafetyCheck()
        // The router follows this test's Application (StartDriver points it there).
        StartDriver()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.clearNextStartedActivities()
        // The chat-heal init provider listens for push clicks once the app's start-up has run it.
        idleUntil { PushDispatcher.push().hasObservers() }
        PushDispatcher.push().postValue(WrapPushMessageBean(PushMessageBean(pushAttach = PushAttach(category = null, uuid = null, beFollowedTime = null, deliveryTime = null,
            pushLink = "moodtalker://jumpPage?path=/lifeplan/main&todo=2"))))
        idleUntil { app.peekNextStartedActivity() != null }
        val started = app.nextStartedActivity
        val controller = openHome(started).create()
        val home = controller.get()
        val todoLists = mutableListOf<Int?>()
        home.viewModel.showToDoList.observeForever { todoLists += it }
        controller.start().resume().visible()
        val pager = home.findViewById<ViewPager2>(R.id.vp_content)
        idleUntil { pager.currentItem == HomePage.RECORD.tab }
        assertEquals(HomePage.RECORD.tab, pager.currentItem)
        assertEquals(2, todoLists.first())
    }

    /** A clicked IM push of a chat (not a world event) opens home, which goes on to the impress page and the conversation list. */
    @Test
    fun chatPushOpensTheImpressPageAndConversations() {
        logIn(server, "13800000094")
        beginBehindSafetyCheck()
        StartDriver()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.clearNextStartedActivities()
        idleUntil { PushDispatcher.offline().hasObservers() }
        PushDispatcher.offline().postValue(WrapOfflineMessageBean(OfflineMessageBean(bizType = 1, sender = "u7")))
        idleUntil { app.peekNextStartedActivity() != null }
        val home = openHome(app.nextStartedActivity).setup().get()
        val started = mutableListOf<String?>()
        idleUntil { shadowOf(home).nextStartedActivity?.let { started += it.component?.shortClassName }; started.size == 2 }
        assertEquals(setOf("ImpressMainAct", "CvsListAct"), started.map { it?.substringAfterLast('.') }.toSet())
    }

    /** A finished tape (IM custom type 57) on the home screen pops the tape dialog, told by the tape's type. */
    @Test
    fun newTapeNoticeShowsTheTapeDialog() {
        logIn(server, "13800000092")
        // Made as the house tab asks for a quick sleep tape (type 1) after a session.
        val tapeId = runBlocking { appKodein.direct.instance<HttpServiceManager>().speechService.genQuickTape(1, "h92") }.data!!
        beginBehindSafetyCheck()
        val home = openHome().setup().get()
        val provider = ARouter.getInstance().build("/bratatro/init").navigation() as BrataTroInitProvider
        val notice = V2TIMManager.getMessageManager().createCustomMessage(
            """{"xindaoCustom":{"type":57,"talkHealTapeMsgBody":{"tapeId":"$tapeId","pushAtTimestamp":${System.currentTimeMillis()}}}}""".toByteArray())
        assertTrue(BrataTroMsgListener(provider).onNewMessage(notice) == true)
        fun dialog() = home.supportFragmentManager.fragments.filterIsInstance<MeditationTapeDialog>().firstOrNull()
        fun pop() = dialog()?.view?.findViewById<TextView>(R.id.tv_pop)?.text?.toString()
        idleUntil { pop()?.contains("助眠") == true }
        assertTrue(pop()!!.contains("助眠"))
    }

    /** The tape notices that IM brings to home: a tape reminder (type 56) and a text tape's confirm (type 63), each its own dialog. */
    @Test
    fun tapeReminderAndTextTapeNoticesShowTheirDialogs() {
        val user = logIn(server, "13800000096")
        imLogIn(server, user)
        beginBehindSafetyCheck()
        val home = openHome().setup().get()
        fun send(custom: String) = server.call("debug/im/send", JSONObject().put("uuid", user.uuid).put("data", """{"xindaoCustom":$custom}""").toString())
        fun shown(dialog: Class<*>) = home.supportFragmentManager.fragments.firstOrNull { dialog.isInstance(it) }?.view
        fun pop(dialog: Class<*>) = shown(dialog)?.findViewById<TextView>(R.id.tv_pop)?.text?.toString()
        val anim = server.baseUrl.removeSuffix("api/") + "static/solid/ffffff.png"
        send("""{"type":56,"talkHealTapeRecallMsgBody":{"tapeType":1,"eggUid":"fox","tapePopAnimationUrl":"$anim"}}""")
        idleUntil { pop(MeditationNotifyDialog::class.java) != null }
        assertTrue(pop(MeditationNotifyDialog::class.java)!!.contains("助眠"))
        // Home shows its dialogs one at a time: the next comes once this one is closed.
        shown(MeditationNotifyDialog::class.java)!!.findViewById<View>(R.id.btn_close).performClick()

        send("""{"type":63,"audioGenPopupConfirmMsgBody":{"tapeId":"t63","tapeType":2,"title":"morning","scheduleTime":${System.currentTimeMillis()}}}""")
        idleUntil { pop(MeditationTextTapeDialog::class.java) != null }
        assertTrue(pop(MeditationTextTapeDialog::class.java)!!.contains("唤醒能量"))
    }

    /** The bottom tabs: leaving the moment tab for the chat-heal tab turns the moment icon back to its unselected one. */
    @Test
    fun leavingTheMomentTabUnselectsItsIcon() {
        logIn(server, "13800000097")
        beginBehindSafetyCheck()
        val home = openHome().setup().get()
        fun icon(tab: Int) = shadowOf((home.findViewById<ViewGroup>(tab).getChildAt(0) as ImageView).drawable).createdFromResId
        home.findViewById<View>(R.id.fl_moment).performClick()
        idleUntil { icon(R.id.fl_moment) == R.drawable.ic_home_menu_moment_sel }
        home.findViewById<View>(R.id.fl_bratatro).performClick()
        idleUntil { icon(R.id.fl_bratatro) == R.drawable.ic_home_menu_bratatro_sel }
        assertEquals(R.drawable.ic_home_menu_moment_unsel_dark, icon(R.id.fl_moment))
    }

    /** In teen mode, two hours of use in a day bring up the usage reminder on home, once that day. */
    @Test
    fun teenModeRemindsOfTheDaysUsage() {
        logIn(server, "13800000093")
        // Teen mode switched on as its settings page switches it on.
        val teen = TeenagerSettingVM()
        var opened = false
        teen.openModeSuc.observeForever { opened = true }
        teen.openWithPassword("1234")
        idleUntil { opened && teen.isOpen() }
        // Two hours of today's use, as the top-activity provider counts it.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        saveStickyUserValue("usageTime@lastRecordDate", today)
        saveStickyUserValue("usageTime@totalDuration", 2 * 60 * 60 * 1000L + 1)
        beginBehindSafetyCheck()
        val controller = openHome().setup()
        val home = controller.get()
        fun reminders() = home.supportFragmentManager.fragments.filterIsInstance<UsageTimeRemindDialog>()
        idleUntil { reminders().isNotEmpty() }
        assertEquals(1, reminders().size)
        val confirm = reminders().single().requireView().findViewById<TextView>(R.id.btnConfirm)
        assertTrue(confirm.text.toString() == "确定" && confirm.width > 0 && confirm.height > 0)
        confirm.performClick()
        // Home started again the same day: its 3-second check runs on, but the day's reminder was given.
        controller.pause().stop().start().resume()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(0, reminders().size)
    }
}
