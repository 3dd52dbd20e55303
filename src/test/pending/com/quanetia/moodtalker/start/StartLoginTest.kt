package com.quanetia.moodtalker.start

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.login.ui.PrivacyLinksDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * The start path from the launcher: to the first-run guide or the login screen, a phone-and-code login and the profile edit, against the server stand-in.
 * Waits here: the imagery pages load their pictures through ImageView.setImageURI(file), which under Robolectric closes a
 * ParcelFileDescriptor and needs the test JVM to open java.io (surefire argLine `--add-opens=java.base/java.io=ALL-UNNAMED`,
 * not in pom.xml yet), and decodes them only in native graphics mode; with that flag the edit case passes (alone: 11 placeholder loads where it made ~30,000). The new-install
 * case passes alone but lands on the login screen after a case that signed in (likely: UserInfoRepository, an object, keeps the signed-in user between tests).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLoginTest : StartTest() {

    /** Not the first start: the splash sends a user who is not logged in to the login screen. */
    private fun notFirstStart() = saveAppValue("app@firstInstall", false)

    /** Agrees in the privacy dialog that the login screen opens until it has been agreed to. */
    private fun agreePrivacy() {
        val dialog = (driver.top as FragmentActivity).supportFragmentManager.fragments.first { it is PrivacyLinksDialog } as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.btn_right).performClick()
        driver.settle()
    }

    @Test
    fun splashSendsALoggedOutUserToLogin() {
        notFirstStart()
        driver.launch()
        assertEquals("LoginAct", driver.settle(3500).javaClass.simpleName)
        assertTrue(driver.describe(), shows("LoginMainFrag"))
    }

    @Test
    fun splashSendsANewInstallToTheGuideAndTheNextStartToLogin() {
        driver.launch()
        driver.settle(3500)
        assertTrue(driver.describe(), shows("SplashGuideFrag"))
        driver.launch()
        assertEquals("LoginAct", driver.settle(3500).javaClass.simpleName)
    }

    @Test
    fun phoneAndCodeLoginOfANewUserAsksForTheProfile() {
        notFirstStart()
        driver.launch()
        driver.settle(3500)
        agreePrivacy()
        val phone = "13800000001"
        view<EditText>(R.id.et_account).setText(phone)
        click(R.id.click_protocol)
        click(R.id.btn_confirm)
        // The requests go over the socket on the HTTP client's threads: wait for their answers in real time.
        idleUntil { driver.settle(100); shows("LoginCheckCodeFrag") }
        assertTrue(driver.describe(), shows("LoginCheckCodeFrag"))
        val code = Regex("\"data\"\\s*:\\s*\"(\\d+)\"").find(URL("${server.baseUrl}debug/captcha?mobile=$phone&areaCode=86").readText())!!.groupValues[1]
        view<EditText>(R.id.et_text).setText(code)
        idleUntil { driver.settle(100); shows("LoginV2InfoFrag") }
        assertTrue(driver.describe(), shows("LoginV2InfoFrag"))
        assertTrue(server.state().contains("\"$phone\""))
    }

    @Test
    fun editProfileSavesTheNewNickname() {
        logIn(server, "13800000003")
        ARouter.getInstance().build("/login/modify").navigation()
        driver.settle()
        view<EditText>(R.id.et_nickname).setText("雨后")
        driver.settle(1000)
        click(R.id.btn_confirm)
        // The edit screen closes once the save is answered, so only the main looper is run here.
        idleUntil { server.state().contains("\"雨后\"") }
        assertTrue(server.state().contains("\"雨后\""))
    }
}
