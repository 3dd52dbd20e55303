package com.quanetia.moodtalker.travel

import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.bratatro.HealingDataProvider
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.push.SystemPushClickActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trip-end provider (/travel/init): it hears every activity start, a notification tap's plain activity too, and shows a trip's end from its IM notice. */
@RunWith(RobolectricTestRunner::class)
class TravelInitTest {
    private val server = StandInServer()

    /** Ends the app's IM (its polling and listeners) with the server. */
    @After
    fun stop() {
        IMKit.logout(null)
        server.close()
    }

    @Test
    fun aNotificationTapWhileInTheBackgroundStartsThePushActivity() {
        beginBehindSafetyCheck()
        // The app goes to the background: its screen stops, and the provider stops observing the user config.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().stop()

        val push = Robolectric.buildActivity(SystemPushClickActivity::class.java).setup().get()
        assertFalse(push.isDestroyed)
    }

    /** The server's IM notice of a trip's end (custom type 39) shows the trip-end dialog on the screen on top. */
    @Test
    fun tripEndNoticeShowsTheEndDialog() {
        val user = logIn(server, "13800000993")
        imLogIn(server, user)
        // HealingDataProvider.instance outlives a test: a chat-heal session that an earlier test ended, its summary still to
        // come, would hold the dialog back (as the app holds its dialogs until then).
        HealingDataProvider.instance.onChatEnding = false
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val end = """{\"mood\":\"开心\",\"emoji\":\"\",\"title\":\"回来了\",\"content\":\"看了很多海\",\"separateId\":\"t1\"}"""
        server.call("debug/im/send", """{"uuid":"${user.uuid}","data":"{\"xindaoCustom\":{\"type\":39,\"separateEventEndMsgBody\":$end}}"}""")
        fun dialog() = act.supportFragmentManager.fragments.filterIsInstance<TravelEndDialog>().firstOrNull()
        idleUntil { dialog()?.view != null }
        assertEquals("看了很多海", dialog()!!.binding.tvBrief.text.toString())
    }
}
