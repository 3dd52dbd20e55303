package com.quanetia.moodtalker.widget

import android.app.Application
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.provider.TopActProvider
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.route.util.appKodein
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Widgets on the home screen: the life plan's urge widget, placed, shows the day and the words the server holds for
 * today; the diary widget shows the quote of this week's latest diary, and again when the app goes to the background,
 * which also runs the widget job (WidgetService); the pet-moment widgets show, on that update, the fox's latest
 * moment and the role story's picture book.
 */
@RunWith(RobolectricTestRunner::class)
class UrgeWidgetTest {
    private val server = StandInServer(
        """{"rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "days": [{"dayNum": 1, "dailyTopic": "第一天",
            "oneSentence": "今晚早点睡", "urges": [{"urge": "放下手机，闭上眼睛"}], "todos": []}]}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000065", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"rebornInfo": {"chapterId": 1, "rebornOpenNode": "inProgress"}},
            "lifePlan": {"nextId": 2, "chapters": [{"chapterId": 1, "planCode": "p1", "planName": "早睡计划",
             "status": "inProgress", "paid": 1, "startedAt": ${System.currentTimeMillis()}}]}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theWidgetShowsTodaysUrge() {
        logIn(server, "13800000065")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(UrgeDiaryWidgetProvider::class.java, R.layout.diary_widget_urge)
        // Reads a view of the widget's current content by id; called again on each check, so it
        // sees later updates.
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
        idleUntil { text(R.id.widget_urge_words) == "放下手机，闭上眼睛" }
        assertEquals("放下手机，闭上眼睛", text(R.id.widget_urge_words))
        assertEquals("今晚早点睡", text(R.id.widget_urge_title))
        // The day number is shown as text: "1", since the chapter started today.
        assertEquals("1", text(R.id.widget_urge_day))
    }

    @Test
    fun theDiaryWidgetShowsTheWeeksQuote() {
        val token = logIn(server, "13800000065").token
        // Posts a heal session of type 1 with the given id and sentence, stamped with the current
        // time so it counts for this week.
        fun addDiary(id: String, sentence: String) = server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"$id",
            "type":1,"startTimestamp":${System.currentTimeMillis()},"sentence":"$sentence"}}""", token)
        addDiary("d1", "慢慢来，也是一种前进")
        // A device has been up for longer than the widget's ten seconds between two fetches.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SmallDiaryWidgetProvider::class.java, R.layout.diary_widget_small)
        fun quote() = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_content).text.toString()
        idleUntil { quote() == "慢慢来，也是一种前进" }
        assertEquals("慢慢来，也是一种前进", quote())

        // The app goes to the background: its top-activity observer sends the widgets' update broadcast.
        addDiary("d2", "明天再试试")
        // Moves uptime on again, so the fetch after d2 is not held back by the interval since the
        // first one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        (ARouter.getInstance().build("/feature_observe/init").navigation() as TopActProvider).checkAndUpdateWidget(app)
        idleUntil { quote() == "明天再试试" }
        assertEquals("明天再试试", quote())

        // It schedules the widget job too, which keeps the week's diary words for the diary widgets.
        assertNotNull(app.getSystemService(JobScheduler::class.java).getPendingJob(WidgetService.WIDGET_JOB_ID))
        // Robolectric creates the service; onStartJob is called directly with null parameters, and
        // the wait ends when the shadow reports the job finished.
        val job = Robolectric.setupService(WidgetService::class.java)
        job.onStartJob(null)
        idleUntil { shadowOf(job).isJobFinished }
        // The store is resolved by its tag through a Kodein delegate, at the moment diary is first
        // read.
        val diary: Store<DiaryMoodBean> by appKodein.instance("User@DiaryList")
        assertEquals("明天再试试", diary.value?.content)
    }

    @Test
    fun thePetWidgetsShowTheLatestMoment() {
        val token = logIn(server, "13800000065").token
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val small = widgets.createWidget(MomentSmallFoxWidget::class.java, R.layout.moment_widget_small)
        val medium = widgets.createWidget(MomentMediumWidget::class.java, R.layout.moment_widget_medium)
        fun desc() = widgets.getViewFor(small).findViewById<TextView>(R.id.tvDesc)
        fun title() = widgets.getViewFor(medium).findViewById<TextView>(R.id.tvTitle).text.toString()
        // Before any moment exists the small widget hides its description; this wait ensures the
        // first update has run before the feed items are added.
        idleUntil { desc().visibility == View.INVISIBLE }

        // A theater with one message from the fox, whose content is the moment the small widget
        // shows.
        server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"t1","messages":[{"id":"m1","momentId":"t1",
            "content":"今天的晚霞像橘子汽水","publishTime":1,"senderUuid":"fox","commentUserType":1}]}}""", token)
        // A story whose title the medium widget shows as the role story's picture book.
        server.call("debug/feed/add", """{"kind":"stories","item":{"storyId":5,"title":"狐狸的远行"}}""", token)
        (ARouter.getInstance().build("/feature_observe/init").navigation() as TopActProvider).checkAndUpdateWidget(app)
        // One update call refreshes both widgets, so a single wait covers them.
        idleUntil { desc().text.toString() == "今天的晚霞像橘子汽水" && title() == "狐狸的远行" }
        assertEquals("今天的晚霞像橘子汽水", desc().text.toString())
        assertEquals(View.VISIBLE, desc().visibility)
        assertEquals("狐狸的远行", title())
    }
}
