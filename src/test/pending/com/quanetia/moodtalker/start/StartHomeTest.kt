package com.quanetia.moodtalker.start

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Profile fill after a phone-and-code login, on to the home screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartHomeTest : StartTest() {

    /** Phone and code: agree to the privacy terms, send a code to [phone] and type what the server sent. */
    private fun logInOnScreen(phone: String) {
        driver.launch(Intent().setClassName(ApplicationProvider.getApplicationContext(), "com.quanetia.xindao.login.LoginAct"))
        driver.settle()
        click(R.id.btn_right)
        view<EditText>(R.id.et_account).setText(phone)
        click(R.id.btn_confirm)
        assertTrue(shows("LoginCheckCodeFrag"))
        val code = Regex("\"data\"\\s*:\\s*\"(\\d+)\"").find(URL("${server.baseUrl}debug/captcha?mobile=$phone&areaCode=86").readText())!!.groupValues[1]
        view<EditText>(R.id.et_text).setText(code)
        driver.settle(1000)
    }

    @Test
    fun profileFillReachesHome() {
        logInOnScreen("13800000002")
        click(R.id.iv_male)
        click(R.id.tv_date)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        click(R.id.btn_confirm)
        view<EditText>(R.id.et_nickname).setText("晴天")
        driver.settle(1000)
        click(R.id.btn_confirm)
        assertEquals("HomeMainAct", driver.settle(1000).javaClass.simpleName)
        assertTrue(server.state().contains("\"晴天\""))
    }
}
