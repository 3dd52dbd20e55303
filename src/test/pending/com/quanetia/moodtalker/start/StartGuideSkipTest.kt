package com.quanetia.moodtalker.start

import com.quanetia.moodtalker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first-run guide's skip button. Waits here: after 6 s of the app's time the click still found the
 * button faded out (its showSkip comes when the greeting's Compose text animation ends); why that end
 * doesn't come under the test's clock is not found yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartGuideSkipTest : StartTest() {

    @Test
    fun guideSkipGoesToLogin() {
        driver.launch()
        driver.settle(6000)
        click(R.id.btn_skip)
        assertEquals("LoginAct", driver.top.javaClass.simpleName)
    }
}
