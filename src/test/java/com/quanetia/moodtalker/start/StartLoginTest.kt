package com.quanetia.moodtalker.start

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.DeviceIdUtil
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start path from the launcher: to the first-run guide or the login screen, a phone-and-code login and the profile edit, against the server stand-in.
 * The imagery pages decode their pictures only in native graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLoginTest : StartTest() {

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

    /** With the area code picked in the picker (+852, whose numbers have 8 digits). */
    @Test
    fun phoneAndCodeLoginOfANewUserAsksForTheProfile() {
        val phone = "51234567"
        logInOnScreen(phone, "852")
        idleUntil { driver.settle(100); shows("LoginV2InfoFrag") }
        assertTrue(driver.describe(), shows("LoginV2InfoFrag"))
        assertTrue(server.state().contains("\"areaCode\": \"852\",\\s*\"mobile\": \"$phone\"".toRegex()))
    }

    /** The picker marks the picked country's row (it takes no tap) and no longer the preset 86's. */
    @Test
    fun aPickedAreaCodeIsShownPickedWhenThePickerOpensAgain() {
        openLoginAgreed()
        pickAreaCode("852")
        val list = openAreaCodePicker()
        assertFalse(areaCodeRow(list, "852").isEnabled)
        assertTrue(areaCodeRow(list, "86").isEnabled)
    }

    /**
     * The device id that a one-key login sends as its uniqueCode is built the same again on the same device once the kept
     * one is gone (preferences "imindera_devicev2" cleared, as by a reinstall). The stand-in hands out no one-key token,
     * so the id is taken as the login requester takes it.
     */
    @Test
    fun deviceIdIsBuiltTheSameAfterAReinstall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun idAfterReinstall(): String {
            app.getSharedPreferences("imindera_devicev2", 0).edit().clear().commit()
            return DeviceIdUtil.getDeviceInfo(app, true)
        }
        assertEquals(idAfterReinstall(), idAfterReinstall())
    }

    @Test
    fun editProfileSavesTheNewNickname() {
        logIn(server, "13800000003")
        ARouter.getInstance().build("/login/modify").navigation()
        driver.settle()
        view<EditText>(R.id.et_nickname).setText("雨后")
        driver.settle(1000)
        // The edit screen closes once the save is answered, so only the main looper is run here.
        view<View>(R.id.btn_confirm).performClick()
        idleUntil { server.state().contains("\"雨后\"") }
        assertTrue(server.state().contains("\"雨后\""))
    }
}
