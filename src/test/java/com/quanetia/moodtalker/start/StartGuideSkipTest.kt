package com.quanetia.moodtalker.start

import android.view.View
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The first-run guide's skip button: it fades in once the greeting's text has run (the text starts at 4.6 s of the
 * greeting), and takes a new install past the guide to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartGuideSkipTest : StartTest() {

    @Test
    fun guideSkipGoesToLogin() {
        driver.launch()
        // The greeting's waits are coroutine delays on Compose's UI dispatcher, which has no clock of its own: they run
        // in real time, not on the looper's clock. The text that then shows is measured, and its fade starts, only
        // when the window is drawn.
        idleUntil(30_000) { driver.settle(100); driver.drawFrame(); driver.top.findViewById<View?>(R.id.btn_skip)?.alpha == 1f }
        click(R.id.btn_skip)
        assertEquals(driver.describe(), "LoginAct", driver.top.javaClass.simpleName)
    }
}
