package com.quanetia.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.xindao.login.LoginAct
import com.quanetia.xindao.route.util.userLogout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging out signs the token out at the server too (user/logout), before the app forgets the user and opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class UserLogoutTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun logoutEndsTheTokenAtTheServer() {
        // The logout opens the login screen through the app's router, which keeps the Application it was first given:
        // the driver points it at this test's, where the start is seen.
        StartDriver()
        val token = logIn(server, "13800000051").token!!
        assertTrue(server.call("user/info/get", token = token).contains("\"code\": 0"))

        userLogout()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        idleUntil { UserInfoRepository.userInfo?.validToken.isNullOrEmpty() && app.peekNextStartedActivity() != null }
        assertEquals(LoginAct::class.java.name, app.nextStartedActivity?.component?.className)
        app.clearNextStartedActivities()

        assertTrue(UserInfoRepository.userInfo?.validToken.isNullOrEmpty())
        assertTrue(server.call("user/info/get", token = token).contains("\"code\": 11001"))
    }
}
