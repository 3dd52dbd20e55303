package com.quanetia.xindao.lifeplan

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.lifeplan.preview.LifePlanMapWeekDayView
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.vip.share.ShareVM
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The life plan under way (day 7 of a three-week plan, stage 1 done): its home map, calendar, start card, slacking
 * cards, stage review, letter and to-do share, each opened as the program opens it against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LifePlanMainTest {
    private val day = 86_400_000L
    /** The plan's day today: day 7 unless a test sets another before [host]. */
    private var today = 7
    private val startedAt by lazy { System.currentTimeMillis() - (today - 1) * day }
    private val days = (1..21).joinToString(",") {
        """{"dayNum": $it, "dailyTopic": "主题$it", "oneSentence": "一句$it", "summary": "小结$it",
            "startCard": {"startCardNum": $it, "reveal": "早/睡/好", "description": "说明", "theoreticalSource": "书——作者", "topic": "话题"},
            "urges": [{"urge": "加油$it"}], "todos": [{"taskType": 1, "typeName": "习惯", "taskName": "十一点前睡"}]}"""
    }
    private val widgetVideo = "https://video.example/widget.mp4"
    private val server by lazy { StandInServer(
        """{"config": {"appConfig": {"rebornWidgetUrl": "$widgetVideo"}},
           "rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "version": "v1", "days": [$days],
            "fishingCards": [{"useStatus": 1, "useDate": ${startedAt + day}}, {"useStatus": 0}]}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000091", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"rebornInfo": {"chapterId": 1, "rebornOpenNode": "inProgress", "rebornChapterStatus": "inProgress",
             "dayNum": 7, "planName": "早睡计划", "hasPurchase": 1}},
            "lifePlan": {"nextId": 2, "chapters": [{"chapterId": 1, "planCode": "p1", "planName": "早睡计划", "eggId": "1",
             "status": "inProgress", "paid": 1, "startedAt": $startedAt, "todoStates": {}}]}}}}"""
    ) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var user: UserInfoBean

    @Before
    fun start() = freshComposeDispatchers()

    private var home: ActivityController<HomeMainAct>? = null

    /** Ends the home a test opened (its pages observe the app-wide stores) and the server. */
    @After
    fun stop() {
        home?.pause()?.stop()?.destroy()
        server.close()
    }

    /** Logged in, with the user's config (and its life-plan node) loaded as the home screen loads it. */
    private fun host(): AppCompatActivity {
        signIn()
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun signIn() {
        beginBehindSafetyCheck()
        user = logIn(server, "13800000091")
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        // As the home's start does: the router's gates are reset (a refresh of an earlier test may hold one), then it
        // refreshes.
        router.resetData()
        router.refreshConf(false)
        idleUntil { loginUserConf.value?.rebornInfo?.isGoing == true }
    }

    /** Home, opened with the plan going and turned to its record tab by a tap, as a person does: the plan page shows. */
    private fun recordTab(): HomeMainAct {
        // A new app process starts without the chapter that an earlier test's unlock dialog leaves in this app-wide
        // event (which turns the tab to the finished plans).
        LifePlanEvent.picChapterIdEvent.postValue(null, false)
        signIn()
        StartDriver()
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { this.home = it }.get()
        tap(home.findViewById(R.id.fl_record))
        idleUntil { home.findViewById<View>(R.id.fragLifePlan)?.isShown == true && home.findViewById<TextView>(R.id.ivTopTitle)?.text?.toString() == "早睡计划" }
        return home
    }

    private fun mainFrag(activity: AppCompatActivity): Fragment = activity.addRoutedFragment("/lifeplan/main")

    private fun dialog(route: String, activity: AppCompatActivity, args: Bundle.() -> Unit = {}): BaseDialogFragment {
        val frag = (ARouter.getInstance().build(route).navigation() as DialogFragmentProvider).create(activity, args) as BaseDialogFragment
        frag.show(activity)
        return frag
    }

    private fun Fragment.text(id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    /** Taps [v] as a person can: shown on the screen, with a size and a word (its own or a child's). */
    private fun tap(v: View) {
        fun word(x: View): Boolean = (x as? TextView)?.text?.isNotBlank() == true ||
            (x is ViewGroup && (0 until x.childCount).any { word(x.getChildAt(it)) })
        assertTrue("${v.width}x${v.height}", v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect()) && word(v))
        v.performClick()
    }

    /**
     * The plan home (/lifeplan/main) on the plan's day 2: the growth map titles the plan and its header the week that
     * holds today, today's day shows on the map; its cards open the calendar and the widget video.
     */
    @Test
    fun planHomeShowsThePlanAndOpensTheCalendarAndWidgetVideo() {
        today = 2
        val frag = mainFrag(host())
        idleUntil { frag.text(R.id.ivTopTitle) == "早睡计划" }
        assertEquals("早睡计划", frag.text(R.id.ivTopTitle))
        assertEquals("1", frag.text(R.id.ivTopTitle3))
        val today = frag.requireView().findViewById<View>(R.id.weekView1).findViewById<View>(R.id.weekDay2)
        assertTrue("${today.width}x${today.height}", today.isShown && today.width > 0 && today.height > 0)
        frag.requireView().findViewById<View>(R.id.clTop).performClick()
        assertEquals(LifePlanCalendarAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(frag.requireView().findViewById(R.id.clXiaozujian))
        assertEquals(widgetVideo, shadowOf(app).nextStartedActivity.getStringExtra("extras_data"))
    }

    /** The plan home on day 7, the last day of week 1: the egg stands on week 1's map, not on week 2's. */
    @Test
    fun planHomeOnDaySevenShowsTheEggOnWeekOne() {
        val frag = mainFrag(host())
        idleUntil { frag.text(R.id.ivTopTitle) == "早睡计划" }
        fun egg(week: Int) = listOf(R.id.eggStub, R.id.eggView, R.id.pagView)
            .map { frag.requireView().findViewById<View>(week).findViewById<View>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), egg(R.id.weekView1))
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), egg(R.id.weekView2))
    }

    /** Home's record tab: 日记 turns its page from the plan to the diary, 人生重开 back to the plan. */
    @Test
    fun recordTabTurnsBetweenThePlanAndTheDiary() {
        val home = recordTab()
        fun shows(page: Int, other: Int) = home.findViewById<View>(page).isShown && !home.findViewById<View>(other).isShown
        tap(home.findViewById(R.id.tabDiary))
        idleUntil { shows(R.id.fragDiary, R.id.fragLifePlan) }
        assertTrue(shows(R.id.fragDiary, R.id.fragLifePlan))
        tap(home.findViewById(R.id.tabRestartLife))
        idleUntil { shows(R.id.fragLifePlan, R.id.fragDiary) }
        assertTrue(shows(R.id.fragLifePlan, R.id.fragDiary))
    }

    /**
     * On the record tab's plan page (a phone's screen): a day of the map seen whole inside its scroll view, above home's
     * menu (the first such, a day up to today), opens its to-do list.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun recordTabsMapDayOpensItsTodoList() {
        val home = recordTab()
        val seen = Rect().also { home.findViewById<View>(R.id.planMapScrollView).getGlobalVisibleRect(it) }
        seen.bottom = minOf(seen.bottom, Rect().also { home.findViewById<View>(R.id.fl_record).getGlobalVisibleRect(it) }.top)
        val day = home.findViewById<ViewGroup>(R.id.planMapView).descendants.filterIsInstance<LifePlanMapWeekDayView>()
            .first { d -> Rect().let { d.getGlobalVisibleRect(it) && it.height() == d.height && seen.contains(it) } }
        val n = day.findViewById<TextView>(R.id.dayText).text.filter { it.isDigit() }
        tap(day)
        var list: LifePlanDayListDialog? = null
        idleUntil {
            list = home.supportFragmentManager.fragments.filterIsInstance<LifePlanDayListDialog>().firstOrNull()
            list?.text(R.id.titleTv) == "Day.$n 主题$n"
        }
        assertEquals("Day.$n 主题$n", list!!.text(R.id.titleTv))
    }

    /** The calendar (as the plan home starts it): the stage's days; a day opens its to-do list from the server. */
    @Test
    fun calendarDayOpensItsTodoList() {
        val activity = host()
        LifePlanCalendarAct.start(activity, null, 0)
        val calendar = Robolectric.buildActivity(LifePlanCalendarAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val frag = calendar.supportFragmentManager.findFragmentById(R.id.frag_content)!!
        idleUntil { frag.text(R.id.descTv) == "早睡计划" }
        assertEquals("早睡计划", frag.text(R.id.descTv))
        val week = frag.requireView().findViewById<LifePlanCalendarView>(R.id.weekView1)
        idleUntil { week.findViewById<View>(R.id.dayParent1)?.hasOnClickListeners() == true }
        week.findViewById<View>(R.id.dayParent1).performClick()
        var list: LifePlanDayListDialog? = null
        idleUntil {
            list = calendar.supportFragmentManager.fragments.filterIsInstance<LifePlanDayListDialog>().firstOrNull()
            list?.text(R.id.titleTv) == "Day.1 主题1"
        }
        assertEquals("Day.1 主题1", list!!.text(R.id.titleTv))
    }

    /** The day's to-do list (/lifeplan/todolist, as the home tab opens it): today's to-do, tapped, is done on the server. */
    @Test
    fun todoListTicksTodaysTodoOnTheServer() {
        val activity = host()
        val list = dialog("/lifeplan/todolist", activity) { putInt("extras_arg", 7); putLong("extras_data", 1L) }
        idleUntil { list.text(R.id.tvOneFirstTitle) == "十一点前睡" }
        assertEquals("十一点前睡", list.text(R.id.tvOneFirstTitle))
        list.requireView().findViewById<View>(R.id.clOneFirstOption).performClick()
        val states = { JSONObject(server.state()).getJSONObject("users").getJSONObject("u1").getJSONObject("lifePlan")
            .getJSONArray("chapters").getJSONObject(0).getJSONObject("todoStates") }
        idleUntil { states().length() > 0 }
        assertEquals(1, states().getInt(states().keys().next()))
    }

    /** The day's start card (/lifeplan/card, as the schedule opens it): the card is drawn from the server's card. */
    @Test
    fun startCardIsDrawn() {
        val activity = host()
        val dialog = dialog("/lifeplan/card", activity) { putInt("extras_arg", 7) }
        var card: LifePlanOpenCardFrag? = null
        idleUntil {
            card = if (!dialog.isAdded) null else dialog.childFragmentManager.fragments.filterIsInstance<LifePlanOpenCardFrag>().firstOrNull()
            card?.view?.findViewById<ImageView>(R.id.iv)?.drawable != null
        }
        assertNotNull(card!!.requireView().findViewById<ImageView>(R.id.iv).drawable)
    }

    /** The slacking cards, from the plan home's cloud: a used card shows its day, an unused one "x1". */
    @Test
    fun slackingCardsShowTheirUse() {
        val frag = mainFrag(host())
        idleUntil { frag.view?.findViewById<View>(R.id.clMoYun)?.let { it.visibility == View.VISIBLE && it.width > 0 } == true }
        tap(frag.requireView().findViewById(R.id.clMoYun))
        var cards: LifePlanMoYuDialog? = null
        val used = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date(startedAt + day))
        idleUntil {
            cards = frag.childFragmentManager.fragments.filterIsInstance<LifePlanMoYuDialog>().firstOrNull()
            cards?.text(R.id.tv_card_1_date) == used
        }
        assertEquals(used, cards!!.text(R.id.tv_card_1_date))
        assertEquals("x1", cards!!.text(R.id.tv_card_2_date))
    }

    /** The saved day end is [dayEnd]; /lifeplan/finish opens on it and "enter review" is tapped. */
    private fun enterReview(dayEnd: UserLifePlanShowDayEndMetaBean): AppCompatActivity {
        val activity = host()
        lifePlanDayTaskFinishSaved.postValue(dayEnd)
        idleUntil { lifePlanDayTaskFinishSaved.value != null }
        val finish = dialog("/lifeplan/finish", activity)
        idleUntil { finish.text(R.id.btnFinish) == "进入回顾" }
        finish.requireView().findViewById<View>(R.id.btnFinish).performClick()
        return activity
    }

    /** A stage finished (/lifeplan/finish from the saved day-end): its review shows the stage and makes the share image. */
    @Test
    fun stageFinishOpensItsReviewWithAShareImage() {
        val activity = enterReview(UserLifePlanShowDayEndMetaBean(7, 1, 1, 1, 1))
        var stage: LifePlanReviewStageFrag? = null
        idleUntil {
            stage = activity.supportFragmentManager.fragments.filterIsInstance<LifePlanReviewFrag>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<LifePlanReviewStageFrag>()?.firstOrNull()
            stage?.text(R.id.nameTv) == "主题1"
        }
        assertEquals("「早睡计划」", stage!!.text(R.id.tipTv))
        val share = ViewModelProvider(stage!!)[ShareVM::class.java]
        idleUntil { share.shareInfo?.picFile != null }
        assertTrue(share.shareInfo!!.picFile!!.isNotEmpty())
    }

    /** The whole plan finished: its review turns to the certificate, which makes its share image; closed, the unlock follows. */
    @Test
    fun planFinishShowsTheCertificateThenTheUnlock() {
        val activity = enterReview(UserLifePlanShowDayEndMetaBean(21, 1, 3, 2, 1))
        var review: LifePlanReviewFrag? = null
        idleUntil {
            review = activity.supportFragmentManager.fragments.filterIsInstance<LifePlanReviewFrag>().firstOrNull()
            review?.view?.findViewById<View>(R.id.nextTv)?.alpha == 1f
        }
        review!!.requireView().findViewById<View>(R.id.nextTv).performClick()
        val all = review!!.childFragmentManager.fragments.filterIsInstance<LifePlanReviewStageAllFrag>().first()
        val share = ViewModelProvider(all)[ShareVM::class.java]
        idleUntil(15_000) { share.shareInfo?.picFile != null }
        assertTrue(share.shareInfo!!.picFile!!.isNotEmpty())
        all.requireView().findViewById<View>(R.id.ivClose).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is LifePlanUnLockDialog } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is LifePlanUnLockDialog })
    }

    /** The life-plan letter (/lifeplan/letter, as the postcard list opens it): shown, and marked read on the server. */
    @Test
    fun letterIsShownAndMarkedRead() {
        val activity = host()
        server.homeAdd(user, "postcards",
            """{"id": "pc1", "dailyTopic": "主题7", "dayNum": 7, "content": "信的内容", "readStatus": 0}""", id = "pc1")
        val letter = dialog("/lifeplan/letter", activity) { putString("extras_arg", "pc1") }
        idleUntil { letter.text(R.id.titleTv) == "主题7" }
        assertEquals("主题7", letter.text(R.id.titleTv))
        idleUntil { server.state().contains("\"readStatus\": 1") }
        assertTrue(server.state().contains("\"readStatus\": 1"))
    }

    /** The day's to-do share (as the plan home opens a finished day): "save image" saves the drawn page. */
    @Test
    fun todoShareSavesTheImage() {
        val activity = host()
        val share = LifePlanToDoListShareFrag.newInstance(LifePlanDailyTodoListMeta("主题7", 7, "v2"))
        share.show(activity, quick = true, now = true)
        idleUntil { share.isAdded }
        val vm = ViewModelProvider(share)[ShareVM::class.java]
        idleUntil(15_000) { vm.shareInfo?.picFile != null }
        assertNotNull(vm.shareInfo?.picFile)
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val items = share.requireView().findViewById<RecyclerView>(com.quanetia.xindao.vip.R.id.rv_share)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { Album.saved.length() > 0 }
        assertTrue(BitmapFactory.decodeFile(Album.saved.path) != null)
    }

    /** The device's media store: the one image saved into it goes to [saved]. */
    class Album : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

        companion object {
            val saved: File = File.createTempFile("album", ".jpg").apply { deleteOnExit() }
        }
    }
}
