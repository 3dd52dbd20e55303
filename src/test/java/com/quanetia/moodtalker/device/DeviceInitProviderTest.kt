package com.quanetia.moodtalker.device

import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.push.PushRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device init provider (/feature_device/init), as the App starts it: on a device whose push token is saved, the
 * token is reported to the server once the user has logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceInitProviderTest {
    private val server = StandInServer()

    @After
    fun stop() {
        PushRepo.pushDeviceToken.postValue("")
        server.close()
    }

    @Test
    fun thePushTokenIsReportedAfterLogin() {
        PushRepo.pushDeviceToken.postValue("um-token-64")
        logIn(server, "13800000064")
        val reported = Regex("\"uDeviceToken\": \"um-token-64\"")
        idleUntil { reported.containsMatchIn(server.state()) }
        assertEquals(1, reported.findAll(server.state()).count())
    }
}
