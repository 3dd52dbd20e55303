package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.bratatro.impress.ImpressListVM
import com.quanetia.moodtalker.bratatro.postcard.PostcardListVM
import com.quanetia.moodtalker.bratatro.rank.RankFeedbackVM
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.bratatro.report.ThreeReportVM
import com.quanetia.moodtalker.bratatro.report.WeekReportVM
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.vm.BrataTroScheduleDialogVM
import com.quanetia.moodtalker.bratatro.skin.SkinWearVM
import com.quanetia.moodtalker.bratatro.widget.DimensionWordView
import com.quanetia.moodtalker.bratatro.widget.ReportDimensionView
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.EggSkinBean
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    /** The weekly report's quiz answer and the three-day emotional report's detail, through their view models. */
    @Test
    fun weeklyReportAnswerIsSavedAndMarksTheReportRead() {
        val user = logIn(server, "13800000021")
        server.homeAdd(user, "weeklies", """{"id":"w1","summary":"a calm week"}""", id = "w1")

        val vm = WeekReportVM()
        vm.detailInfo.postValue(Gson().fromJson("""{"id":"w1"}""", SpeechWeekReportBean::class.java))
        idleUntil { vm.detailInfo.value != null }
        vm.answerReport("I slept better")
        idleUntil { vm.aiAnswer.value != null }
        assertEquals("I slept better", vm.userAnswer.value)
        vm.readWeekReport("w1")
        idleUntil { server.state().contains("\"readStatus\": 1") }
        val state = server.state()
        assertTrue(state.contains("\"answer\": \"I slept better\""))
        assertTrue(state.contains("\"readStatus\": 1"))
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

    /** The skin-wearing dialog (/bratatro/skinWearDialog): wearing an owned skin of a talker is saved and shown. */
    @Test
    fun wearsTheChosenSkin() {
        val user = logIn(server, "13800000061")
        server.homeAdd(user, "eggs", """{"eggId":"e1","eggUid":"fox","name":"fox"}""")
        server.homeAdd(user, "skins", """{"id":5,"name":"autumn","price":0}""", id = "e1")

        val vm = SkinWearVM()
        vm.targetEgg.postValue(Gson().fromJson("""{"eggId":"e1","eggUid":"fox"}""", EggModelBean::class.java))
        idleUntil { vm.targetEgg.value != null }
        val skin = Gson().fromJson("""{"id":5,"name":"autumn","isBought":1}""", EggSkinBean::class.java)
        vm.wearSkin(skin)
        idleUntil { vm.showSkin.value != null }
        assertEquals(5, vm.showSkin.value!!.id)
        assertTrue(Regex("\"wornSkins\":\\s*\\{\\s*\"e1\":\\s*5").containsMatchIn(server.state()))
    }
}
