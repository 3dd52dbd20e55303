package com.quanetia.moodtalker.start

import com.quanetia.moodtalker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first-run guide's skip button: it fades in once the greeting's text has run (the text starts at 4.6 s of the
 * greeting), and takes a new install past the guide to the login screen. Waits here: the greeting page now shows
 * (its container names it), but after 16 s of the app's time SplashGuideVM.showSkip is still unset: the greeting's
 * Compose text animation (MultiFadeText, whose onTextEnd calls showSkip) doesn't end under the test's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartGuideSkipTest : StartTest() {

    @Test
    fun guideSkipGoesToLogin() {
        driver.launch()
        driver.settle(16_000)
        click(R.id.btn_skip)
        assertEquals("LoginAct", driver.top.javaClass.simpleName)
    }
}
