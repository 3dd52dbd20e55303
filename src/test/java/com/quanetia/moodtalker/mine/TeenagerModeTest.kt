/*
 * Turns teenager mode on and off through its screen, which is opened by route after a log-in.
 * Turning it on takes "1234" typed twice, with a tap on the next button and then the confirm
 * button. A wrong password ("0000") leaves the mode on and clears the field, and the right one
 * turns it off. The local tap and type helpers check each control as a user would see it, and they
 * let the driver settle after every step.
 */
package com.quanetia.moodtalker.mine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Teenager mode (/mine/teenager): turned on with a password, kept on by a wrong one, turned off by the right one. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun thePasswordTurnsTheModeOnAndOff() {
        logIn(server, "13800000001")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/mine/teenager").navigation()
        // settle returns the screen now on top.
        val screen = driver.settle()
        val switch = screen.findViewById<SwitchCompat>(R.id.switchMode)
        val field = screen.findViewById<EditText>(R.id.et_text)
        // Each control is tapped as a person finds it: shown, with a size and its word.
        fun tap(id: Int, word: String) {
            val control = screen.findViewById<View>(id)
            assertTrue(control.isShown && control.width > 0 && control.height > 0)
            // A control's word is either its own text or the text of its group's first child.
            assertEquals(word, ((control as? TextView) ?: (control as ViewGroup).getChildAt(0) as TextView).text.toString())
            control.performClick()
            // Taps settle with 1500, a larger value than the 100 used in the polling waits.
            driver.settle(1500)
        }
        fun type(password: String) = field.setText(password).also { driver.settle() }

        tap(R.id.itemSwitch, "青少年模式")
        type("1234")
        tap(R.id.btnSetting, "下一步")
        type("1234")
        tap(R.id.btnConfirm, "确定")
        // Calling settle(100) inside the wait keeps the screen running between checks of the
        // switch.
        idleUntil { driver.settle(100); switch.isChecked }
        assertTrue(switch.isChecked)

        tap(R.id.itemSwitch, "青少年模式")
        type("0000")
        // The wrong password empties the field, while the switch stays on.
        idleUntil { driver.settle(100); field.text.isEmpty() }
        assertTrue(switch.isChecked)
        // The right password alone turns the mode off, with no confirm tap.
        type("1234")
        idleUntil { driver.settle(100); !switch.isChecked }
        assertFalse(switch.isChecked)
    }
}
