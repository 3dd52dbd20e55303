/*
 * Drives requestWithCallback twice against a StandInServer seeded with one weekly report. The
 * first call asks for the stored id: the success callback gets the bean and the end callback gets
 * code 0. The second asks for an id the server doesn't hold: report stays null and the end code is
 * non-zero. Each call is awaited on its end code, so the captured values are read only after that
 * request has ended.
 */
package com.quanetia.xindao.route.util

import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Requests written against ApiScope (launchRequest / requestWithCallback) reach the server through the app's own services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LaunchRequestTest {
    /**
     * A fresh server is made for each test instance and is closed in stop after the test.
     */
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun weekReportComesBackAndAMissingOneEndsWithTheServersCode() {
        val user = logIn(server, "13800000021")
        // Stores the report under id w7 for this user, which is the id the first request asks for.
        server.homeAdd(user, "weeklies", """{"id":"w7","opening":"a quiet week"}""", id = "w7")

        var report: SpeechWeekReportBean? = null
        var ended: Int? = null
        requestWithCallback({ speechApi.getWeekReport("w7") }, { report = it }) { code, _ -> ended = code }
        // Waits on the end code alone, so the report assertion expects the success callback to
        // have run by the time the end callback has.
        idleUntil { ended != null }
        assertEquals("a quiet week", report?.opening)
        assertEquals(0, ended)

        // Clears both captures so the second call can't pass on values left over from the first.
        report = null
        ended = null
        requestWithCallback({ speechApi.getWeekReport("none") }, { report = it }) { code, _ -> ended = code }
        idleUntil { ended != null }
        assertNull(report)
        // Only the sign of success is checked here: any non-zero code the server sends passes.
        assert(ended != 0)
    }
}
