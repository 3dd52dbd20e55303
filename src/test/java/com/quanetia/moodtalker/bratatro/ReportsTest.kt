package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.report.ThreeReportVM
import com.quanetia.moodtalker.bratatro.report.WeekReportVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The weekly report's quiz answer and the three-day emotional report's detail, through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReportsTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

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
        server.homeAdd(user, "emotionalReports", """{"id":"r1","eggId":"e9","title":"three days"}""", id = "r1")

        val vm = ThreeReportVM()
        vm.getDetail("r1")
        idleUntil { vm.reportInfo.value != null }
        assertEquals("r1", vm.reportInfo.value!!.id)
    }
}
