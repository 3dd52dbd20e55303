package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.rank.RankFeedbackVM
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The rating flow's feedback: the star bar's progress (0-based) is sent as a 1-5 score with the text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RatingTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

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
}
