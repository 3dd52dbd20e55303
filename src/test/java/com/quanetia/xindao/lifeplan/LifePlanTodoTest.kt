package com.quanetia.xindao.lifeplan

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.skinshop.all
import com.quanetia.moodtalker.skinshop.composeView
import com.quanetia.moodtalker.skinshop.tap
import com.quanetia.moodtalker.skinshop.text
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.lifeplan.todolist.LifePlanCustomizationNewCardFrag
import com.quanetia.xindao.lifeplan.todolist.LifePlanDayListNewDialog
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.loginUserConf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The new daily to-do list (/lifeplan/newTodolist) of a plan under way: a to-do tapped there is ticked on the server. */
@RunWith(RobolectricTestRunner::class)
class LifePlanTodoTest {
    /**
     * startedAt is read from the clock each time the test instance is built, so every run seeds a
     * fresh start time. The plan has one day with four to-dos, the last of type habit.
     */
    private val server = StandInServer(
        """{"rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "days": [{"dayNum": 1, "dailyTopic": "第一天",
            "todos": [{"taskType": "morning_tape", "typeName": "早安", "taskName": "早安音频"},
             {"taskType": "talk_health", "typeName": "聊愈", "taskName": "聊一聊"},
             {"taskType": "night_tape", "typeName": "晚安", "taskName": "晚安音频"},
             {"taskType": "habit", "typeName": "习惯", "taskName": "十一点前睡"}]}]}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000002", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"rebornInfo": {"chapterId": 1, "rebornOpenNode": "inProgress", "rebornChapterStatus": "inProgress",
             "dayNum": 1, "planName": "早睡计划", "hasPurchase": 1}},
            "lifePlan": {"nextId": 2, "chapters": [{"chapterId": 1, "planCode": "p1", "planName": "早睡计划", "eggId": "1",
             "status": "inProgress", "paid": 1, "startedAt": ${System.currentTimeMillis()}, "todoStates": {}}]}}}}"""
    )

    /**
     * JUnit builds a new instance for each test, so server and screens are fresh as well each time
     * this runs.
     */
    @Before
    fun start() = freshComposeDispatchers()

    /**
     * Activity controllers in the order they were built. The teardown walks the list backwards, so
     * the latest screen is closed first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    // The list's screens end with the test: its card observes the user's stores, which the next test's login resets.
    @After
    fun stop() {
        // Each screen goes through pause, stop and destroy in turn. The server closes only after
        // every screen is destroyed.
        screens.reversed().forEach { it.pause().stop().destroy() }
        server.close()
    }

    private fun todoState() = JSONObject(server.state()).getJSONObject("users").getJSONObject("u1").getJSONObject("lifePlan")
        .getJSONArray("chapters").getJSONObject(0).getJSONObject("todoStates").optInt("100104", -1)

    /**
     * From the plan home's calendar, today opens the new to-do list; its fourth to-do, tapped, is ticked on the server
     * under its own id, and tapped again, unticked.
     */
    @Test
    fun aTodoTappedOnTheNewListIsTickedAndUnticked() {
        beginBehindSafetyCheck()
        logIn(server, "13800000002")
        // The plan home is added only once loginUserConf shows the seeded plan as going, after the
        // router has reset its data and refreshed the config.
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        router.resetData()
        router.refreshConf(false)
        idleUntil { loginUserConf.value?.rebornInfo?.isGoing == true }
        // A bare AppCompatActivity hosts the routed plan home fragment. Its controller joins
        // screens for teardown.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }
        val home = host.get().addRoutedFragment("/lifeplan/main")
        // clTop is clicked only once a click listener is attached; the view alone existing is not
        // enough.
        idleUntil { home.view?.findViewById<View>(R.id.clTop)?.hasOnClickListeners() == true }
        home.requireView().findViewById<View>(R.id.clTop).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Under Robolectric the click only records the started intent, so the calendar activity is
        // built from that intent by hand.
        val calendar = Robolectric.buildActivity(LifePlanCalendarAct::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { screens += it }.get()
        // The week view lives inside the fragment placed in frag_content. dayParent1 is tapped
        // only after it has a listener.
        val week = calendar.supportFragmentManager.findFragmentById(R.id.frag_content)!!.requireView().findViewById<View>(R.id.weekView1)
        idleUntil { week.findViewById<View>(R.id.dayParent1)?.hasOnClickListeners() == true }
        week.findViewById<View>(R.id.dayParent1).performClick()

        // The wait below reassigns list on each poll. root reads the Compose semantics tree of
        // whatever list holds at that moment, so it must only be called once list is set.
        var list: View? = null
        val root = { (list as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        idleUntil {
            // Each poll looks for the dialog fragment, then its window's decor view, then the
            // Compose view inside it. The wait ends only when the habit to-do's text node is in
            // the tree.
            list = calendar.supportFragmentManager.fragments.filterIsInstance<LifePlanDayListNewDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.let { composeView(it) }
            list != null && root().all().any { it.text() == "十一点前睡" }
        }
        // The first tap ticks the to-do.
        tap(list!!, root().all().first { it.text() == "十一点前睡" })
        // As a person taps again after seeing the tick: the list has taken the server's answer, and a frame has drawn it.
        val card = calendar.supportFragmentManager.fragments.filterIsInstance<LifePlanDayListNewDialog>().first()
            .childFragmentManager.findFragmentById(R.id.newCardFrag) as LifePlanCustomizationNewCardFrag
        // The wait is on the card fragment's own data showing state 1. The main looper is then
        // idled for 100 ms so a frame is drawn before the second tap.
        idleUntil { card.data?.taskTodoList?.first { it.taskName == "十一点前睡" }?.state == 1 }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // After the first tap the server holds 1. The second tap must bring it back to 0, which is
        // polled because the write arrives later.
        assertEquals(1, todoState())
        tap(list!!, root().all().first { it.text() == "十一点前睡" })
        idleUntil { todoState() == 0 }
        assertEquals(0, todoState())
    }
}
