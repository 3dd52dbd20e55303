package com.quanetia.user

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.mine.AccountSettingAct
import com.quanetia.moodtalker.mine.LogoutConfirmDialog
import com.quanetia.moodtalker.mine.openUserCenter
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.login.LoginAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A person logs out in account settings (the user center's settings button opens it): its logout button, then the
 * dialog's confirm. The token is signed out at the server too (user/logout), before the app forgets the user and opens
 * the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class UserLogoutTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** Taps [view] as a person finds it: by its [word], on a view with a size. */
    private fun tap(view: View, word: String? = null) {
        assertTrue(view.width > 0 && view.height > 0)
        if (word != null) assertEquals(word, (view as TextView).text.toString())
        view.performClick()
    }

    @Test
    fun logoutEndsTheTokenAtTheServer() {
        val driver = openUserCenter(server, "13800000051")
        val token = UserInfoRepository.userInfo!!.validToken!!
        assertTrue(server.call("user/info/get", token = token).contains("\"code\": 0"))

        tap(driver.top.findViewById(R.id.btn_setting))
        assertTrue(driver.settle() is AccountSettingAct)
        tap(driver.top.findViewById(R.id.btn_logout), "退出登录")
        driver.settle()
        val dialog = driver.fragments().filterIsInstance<LogoutConfirmDialog>().single().requireView()
        tap(dialog.findViewById(R.id.btn_confirm), "退出登录")

        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        idleUntil { UserInfoRepository.userInfo?.validToken.isNullOrEmpty() && app.peekNextStartedActivity() != null }
        assertEquals(LoginAct::class.java.name, app.nextStartedActivity?.component?.className)
        assertTrue(UserInfoRepository.userInfo?.validToken.isNullOrEmpty())
        assertTrue(server.call("user/info/get", token = token).contains("\"code\": 11001"))
    }
}
