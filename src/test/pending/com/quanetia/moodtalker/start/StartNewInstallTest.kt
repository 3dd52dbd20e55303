package com.quanetia.moodtalker.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A new install goes to the first-run guide, the next start to login. Waits here: in the whole suite the first start
 * lands on the login screen 3.5 s after the splash (the first-install flag reads true when it starts, and no user is
 * signed in); what sends it there is not found yet (TopActProvider's home-data refresh 240 ms after the app starts,
 * answered "token invalid" by the stand-in, is one lead).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartNewInstallTest : StartTest() {

    @Test
    fun splashSendsANewInstallToTheGuideAndTheNextStartToLogin() {
        driver.launch()
        driver.settle(3500)
        assertTrue(driver.describe(), shows("SplashGuideFrag"))
        driver.launch()
        assertEquals("LoginAct", driver.settle(3500).javaClass.simpleName)
    }
}
