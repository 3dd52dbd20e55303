package com.quanetia.xindao.push

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped notification (SystemPushClickActivity, as a vendor channel opens it) opens home on the message's link for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class PushClickTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theMessagesLinkOpensHome() {
        logIn(server, "13800000078")
        beginBehindSafetyCheck()
        StartDriver()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = "moodtalker://jumpPage?path=/mine/about"
        val click = Intent(app, SystemPushClickActivity::class.java)
            .putExtra("pushMessage", """{"pushType": "1", "pushAttach": {"pushLink": "$link"}}""")
        Robolectric.buildActivity(SystemPushClickActivity::class.java, click).setup()
        // peekNextStartedActivity leaves the intent queued, so the next line still reads that same
        // intent with nextStartedActivity.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.quanetia.moodtalker.bratatro.HomeMainAct", home.component?.className)
        // The default of 0 means a missing extra fails the check rather than matching.
        assertEquals(106, home.getIntExtra("extras_arg", 0))
        assertEquals(link, home.getStringExtra("extras_data"))
    }
}
