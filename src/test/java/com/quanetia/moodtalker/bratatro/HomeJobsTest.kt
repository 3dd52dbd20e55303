package com.quanetia.moodtalker.bratatro

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.postcard.PostcardListAct
import com.quanetia.moodtalker.bratatro.report.ReportFutureFrag
import com.quanetia.moodtalker.bratatro.report.ReportQuizFrag
import com.quanetia.moodtalker.bratatro.report.WeekReportDialog
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.feature.base.ui.dialog.show
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.bratatro.impress.ImpressListVM
import com.quanetia.moodtalker.bratatro.impress.ImpressMainAct
import com.quanetia.moodtalker.bratatro.postcard.PostcardListVM
import com.quanetia.moodtalker.bratatro.rank.RankFeedbackVM
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.bratatro.report.ThreeReportVM
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.moodtalker.bratatro.schedule.vm.BrataTroScheduleDialogVM
import com.quanetia.moodtalker.bratatro.widget.DimensionWordView
import com.quanetia.moodtalker.bratatro.widget.ReportDimensionView
import com.quanetia.moodtalker.record.report.NewWeekMoodDialog
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.loginUserConf
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** One test per job of the chat-heal home part, each through the job's view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeJobsTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** The mailbox (/bratatro/postcardList): its message list loads newest first, and paging ends with the server's last page. */
    @Test
    fun listsTheMessagesNewestFirstAndEndsPaging() {
        val user = logIn(server, "13800000011")
        server.homeAdd(user, "messages", """{"id":"m1","type":"LETTER","pushTitle":"first","pushTimestamp":1000,"bizId":"l1"}""")
        server.homeAdd(user, "messages", """{"id":"m2","type":"POSTCARD","pushTitle":"second","pushTimestamp":2000,"bizId":"p1"}""")

        val vm = PostcardListVM()
        vm.initData(false)
        idleUntil { vm.list.value != null }
        assertEquals(listOf("m2", "m1"), vm.list.value!!.map { it.id })

        vm.nextPage()
        idleUntil { vm.loadMoreState.value != null }
        assertEquals(LoadState.END, vm.loadMoreState.value)
    }

    /**
     * A weekly report in the mailbox (/bratatro/postcardList, as the JS router opens it): tapped, its dialog plays
     * through to the quiz, whose answer is saved, then ends on the share page with its channels listed.
     */
    @Test
    fun weeklyReportAnswerIsSavedAndSharePageListsTheChannels() {
        val user = logIn(server, "13800000021")
        server.homeAdd(user, "weeklies", """{"id":"w1","analyzeQuestion":"ok?","analyzeContent":"calm"}""", id = "w1")
        server.homeAdd(user, "messages", """{"id":"m1","type":"WEEKLY","pushTitle":"week","pushTimestamp":1000,"bizId":"w1"}""")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/bratatro/postcardList").navigation()
        val mailbox = driver.settle() as PostcardListAct
        val list = mailbox.findViewById<RecyclerView>(R.id.rv_postcard)
        // Position 0 is the list's header.
        idleUntil { list.scrollToPosition(1); list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fun dialog() = mailbox.supportFragmentManager.fragments.filterIsInstance<WeekReportDialog>().firstOrNull()
        fun page() = dialog()?.childFragmentManager?.findFragmentById(R.id.frag_content)
        // The report plays about 25 s of animation between its pages (delays in launchWhenResumed blocks, which wait on the
        // real clock): each wait also lets two seconds of the app's time pass for its animators.
        fun played(shown: () -> Boolean) = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS).let { shown() }
        idleUntil(30_000) { played { page() is ReportQuizFrag && page()!!.requireView().findViewById<View>(R.id.cls_input).isVisible } }
        val quiz = page()!!.requireView()
        quiz.findViewById<EditText>(R.id.et_msg_input).setText("I slept better")
        val send = quiz.findViewById<TextView>(R.id.btn_send)
        assertTrue(send.text.toString() == "发送" && send.width > 0 && send.height > 0)
        send.performClick()
        val share = { (page() as? ReportFutureFrag)?.view?.findViewById<RecyclerView>(R.id.rv_share) }
        idleUntil(30_000) { played { (share()?.childCount ?: 0) > 0 } }
        assertEquals(4, share()!!.childCount)
        val state = server.state()
        assertTrue(state.contains("\"answer\": \"I slept better\""))
        assertTrue(state.contains("\"readStatus\": 1"))
    }

    /**
     * The week's report that home's config names (userConfig.weeklyId) pops on home, then the day's schedule; next week's
     * report, named by a later config, pops too. The stand-in names no report: the config is posted as home's refresh posts it.
     */
    @Test
    fun eachWeeksReportNamedByTheConfigPopsOnHome() {
        val user = logIn(server, "13800000023")
        listOf("w1", "w2").forEach { server.homeAdd(user, "weeklies", """{"id":"$it","analyzeContent":"calm"}""", id = it) }
        beginBehindSafetyCheck()
        StartDriver()
        val before = loginUserConf.value
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup()
        // Home refreshes its config 300 ms after it resumes.
        idleUntil(what = "home's config") { loginUserConf.value !== before }
        val dialogs = { home.get().supportFragmentManager.fragments }
        fun reportId() = dialogs().filterIsInstance<NewWeekMoodDialog>().firstOrNull()?.arguments?.getString("extras_arg")?.let { JSONObject(it).optString("id") }
        fun schedule() = dialogs().filterIsInstance<BrataTroScheduleDialogFrag>().firstOrNull()?.view
        // Home shows its dialogs one at a time, each at least 0.6 s of real time (coroutine delays off the looper's clock).
        fun aSecondPasses() = idleUntil(1_000) { false }
        aSecondPasses()
        loginUserConf.postValue(loginUserConf.value!!.copy(weeklyId = "w1"))
        idleUntil(what = "w1's report") { reportId() == "w1" }
        // Read a while, closed by a tap beside its card; the schedule that follows is closed by its close button.
        aSecondPasses()
        dialogs().filterIsInstance<NewWeekMoodDialog>().single().requireView().performClick()
        idleUntil(what = "the schedule") { schedule() != null }
        aSecondPasses()
        schedule()!!.findViewById<View>(R.id.ivClose).performClick()
        idleUntil { schedule() == null }
        aSecondPasses()

        loginUserConf.postValue(loginUserConf.value!!.copy(weeklyId = "w2"))
        idleUntil(what = "w2's report") { reportId() == "w2" }
        home.pause().stop().destroy()
    }

    @Test
    fun threeDayReportLoadsItsDetail() {
        val user = logIn(server, "13800000022")
        server.homeAdd(user, "emotionalReports", """{"id":"r1","eggId":"e9","title":"three days",
            "dimensionUnscrambleList":[{"emoji":"🙂","name":"sleep","desc":"steadier"}],
            "hoistList":["calm"],"declineList":["worry"]}""", id = "r1")

        val vm = ThreeReportVM()
        vm.getDetail("r1")
        idleUntil { vm.reportInfo.value != null }
        assertEquals("r1", vm.reportInfo.value!!.id)

        // The dialog as the records list opens it: its first page shows each dimension's emoji, the next its rising
        // and falling words (both views read their children by position).
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ThreeReportDialog().apply { arguments = Bundle().apply { putString("extras_arg", "r1") } }
        dialog.show(activity)
        val dimension = { dialog.view?.findViewById<ReportDimensionView>(R.id.rdv_dimension1) }
        idleUntil { dimension()?.visibility == View.VISIBLE }
        val emoji = dimension()!!.findViewById<ViewGroup>(R.id.fl_emoji).getChildAt(0) as TextView
        assertEquals("🙂", emoji.text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_next).performClick()
        val word = { id: Int -> dialog.view?.findViewById<DimensionWordView>(id)?.getChildAt(0) as? TextView }
        idleUntil { word(R.id.ll_tag2)?.text?.isNotEmpty() == true }
        assertEquals(listOf("calm", "worry"), listOf(R.id.ll_tag1, R.id.ll_tag2).map { word(it)!!.text.toString() })
        dialog.dismissAllowingStateLoss()
        idleUntil { !dialog.isAdded }
    }

    /** The daily schedule dialog's task list: overdue tasks first, then today's, and a task's switch saved on the server. */
    @Test
    fun loadsTheTasksInDayOrderAndSwitchesOne() {
        val user = logIn(server, "13800000031")
        val now = System.currentTimeMillis()
        server.homeAdd(user, "tasks", """{"id":7,"name":"night tape","time":$now,"description":"d","type":"TAPE_NIGHT","switchStatus":0}""")
        server.homeAdd(user, "tasks", """{"id":3,"name":"heal","time":${now - 2 * 86_400_000L},"description":"d","type":"HEAL"}""")

        val vm = BrataTroScheduleDialogVM()
        vm.getScheduledTaskList(false)
        idleUntil { vm.scheduleData.value != null }
        val ids = vm.scheduleData.value!!.first.taskList.map { it.id }
        // The overdue heal task, the today separator (no id), then today's tape.
        assertEquals(listOf(3, null, 7), ids)

        vm.updateScheduleTaskSwitch(7, 1, ids.size - 1)
        idleUntil { vm.switchStatusData.value != null }
        assertEquals(ids.size - 1 to BrataTroScheduleSwitchStatus.ON, vm.switchStatusData.value)
        assertTrue(server.state().contains("\"switchStatus\": 1"))
    }

    /** The impress page's matched friends (/bratatro/impressMain): shown five at a time, the next page on request. */
    @Test
    fun showsTheMatchesFiveAPage() {
        val user = logIn(server, "13800000041")
        (1..7).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","userVO":{"uuid":"u$it"}}""") }

        val vm = ImpressListVM()
        vm.initMeet()
        idleUntil { vm.showList.value != null }
        assertEquals((1..5).map { "h$it" }, vm.showList.value!!.map { it.healId })

        vm.nextPage()
        idleUntil { vm.showList.value!!.size == 2 }
        assertEquals(listOf("h6", "h7"), vm.showList.value!!.map { it.healId })
    }

    /**
     * The impress page (/bratatro/impressMain) as its refresh button brings the next matches, with the page recreated
     * (a rotation) before they show: the recreated page fetches the matches anew, and the next page still shows.
     */
    @Test
    fun theNextMatchesShowWhenThePageIsRecreatedDuringARefresh() {
        val user = logIn(server, "13800000042")
        (1..7).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","userVO":{"uuid":"u$it","nickName":"n$it"}}""") }
        beginBehindSafetyCheck()
        StartDriver()
        ARouter.getInstance().build("/bratatro/impressMain").navigation()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val page = Robolectric.buildActivity(ImpressMainAct::class.java, started).setup()
        fun name(frag: Int) = page.get().findViewById<View>(frag)?.findViewById<TextView>(R.id.tv_name)?.text?.toString()
        idleUntil(what = "the first five") { name(R.id.frag_men5) == "n5" }
        // The refresh button turns away taps while its 2 s spin runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val vm = page.get().getViewModel(ImpressListVM::class.java)
        val shown = vm.showList.value
        page.get().findViewById<View>(R.id.btn_refresh).performClick()
        // The next page shows 0.8 s after the tap; the recreated page's fetch comes back before that.
        page.recreate()
        val end = System.currentTimeMillis() + 30_000
        while (vm.showList.value === shown && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("n6", "n7"), listOf(R.id.frag_men1, R.id.frag_men2).map { name(it) })
        page.pause().stop().destroy()
    }

    /** The rating flow's feedback: the star bar's progress (0-based) is sent as a 1-5 score with the text. */
    @Test
    fun feedbackIsSentWithTheChosenScore() {
        logIn(server, "13800000051")
        val vm = RankFeedbackVM()
        var sent = false
        vm.submitSuc.observeForever { sent = true }
        vm.rankScore = 3
        vm.submitFeedback("more talkers please")
        idleUntil { sent }
        val state = server.state()
        assertTrue(state.contains("\"score\": 4"))
        assertTrue(state.contains("more talkers please"))
    }

    /**
     * The skin-wearing dialog (/bratatro/skinWearDialog; nothing in the app opens it yet), opened by its route with the
     * talker's id as the dialog reads it: it lists the talker's bought skins from the home config, and the skin worn from
     * the list is saved and marked worn there.
     */
    @Test
    fun wearsTheChosenSkin() {
        StandInServer("""{"eggs":[{"eggId":"e1","eggUid":"fox"}],"skins":{"e1":[{"id":5,"name":"autumn","price":0},{"id":6,"name":"winter","price":0}]},
            "config":{"appConfig":{"eggs":[{"eggId":"e1","eggUid":"fox","skinList":[{"id":5,"name":"autumn","isBought":1},{"id":6,"name":"winter","isBought":1,"wear":1}]}]}}}""").use { server ->
            logIn(server, "13800000061")
            // Home asks for its config on start.
            (ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter).refreshConf()
            val conf = appKodein.direct.instance<Store<AppConfigBean>>(tag = "App@config")
            idleUntil { conf.value?.eggs?.firstOrNull()?.eggId == "e1" }
            beginBehindSafetyCheck()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val provider = ARouter.getInstance().build("/bratatro/skinWearDialog").navigation() as DialogFragmentProvider
            val dialog = provider.create(activity) { putString("extras_arg", "e1") }
            dialog.show(activity)
            val list = { dialog.view?.findViewById<RecyclerView>(R.id.rv_skins) }
            fun item(name: String) = list()?.children?.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
            idleUntil { item("autumn") != null }
            assertTrue(item("winter")!!.findViewById<View>(R.id.item_wear).isGone)
            item("autumn")!!.findViewById<View>(R.id.item_wear).performClick()
            idleUntil { item("autumn")?.findViewById<View>(R.id.item_wear)?.isGone == true }
            assertTrue(Regex("\"wornSkins\":\\s*\\{\\s*\"e1\":\\s*5").containsMatchIn(server.state()))
            dialog.dismissAllowingStateLoss()
            idleUntil { !dialog.isAdded }
        }
    }
}
