package com.quanetia.xindao.report

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.PhotoConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Report content (what ReportListDialog's rows send): the server keeps one report per content and user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReportTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun contentIsReportedOnce() {
        logIn(server, "13800000002")

        val vm = ReportVM()
        val comment = PhotoConfig(id = "c42", type = 3, content = "评论")
        var done = 0
        vm.report(comment, 2) { done++ }
        idleUntil { done == 1 }
        assertEquals(1, done)
        assertTrue(server.state().contains("\"c42\""))
        // The same content again: the server refuses, and the dialog's success callback doesn't run.
        vm.report(comment, 4) { done++ }
        idleUntil(2_000) { false }
        assertEquals(1, done)
    }
}
