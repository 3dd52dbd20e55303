package com.quanetia.moodtalker.mine

import android.view.View
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user center (/mine/account): its menu is shown under the profile, and the menu's entries open their screens. */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theMenuIsShownAndOpensTheEmergencyContactScreen() {
        logIn(server, "13800000053")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        driver.launch(android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), UserCenterAct::class.java))
        driver.settle()
        val menu = driver.fragments().filterIsInstance<MineMenuFrag>().single()

        menu.requireView().findViewById<View>(R.id.item_emergency_contact).performClick()
        idleUntil { driver.settle(100) is EmergencyContactAct }
        assertTrue(driver.top is EmergencyContactAct)
    }
}
