package com.quanetia.moodtalker.start

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.skinshop.all
import com.quanetia.moodtalker.skinshop.composeView
import com.quanetia.moodtalker.skinshop.tap
import com.quanetia.moodtalker.skinshop.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The first-run guide's skip button: it fades in once the greeting's text has run (the text starts at 4.6 s of the
 * greeting), and takes a new install past the guide to the login screen. The greeting's own button steps the guide on.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartGuideSkipTest : StartTest() {

    @Before
    fun start() = freshComposeDispatchers()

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

    @Test
    fun theGreetingsButtonStepsTheGuideOn() {
        driver.launch()
        val greeting = { composeView(driver.top.window.decorView)!! }
        // The greeting's button ("开启旅程") shows with its text, as the skip button does; the next page follows its fade-out.
        idleUntil(30_000) { driver.settle(100); driver.drawFrame(); driver.top.findViewById<View?>(R.id.btn_skip)?.alpha == 1f }
        tap(greeting(), (greeting() as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all().first { it.text() == "开启旅程" })
        idleUntil(10_000) { driver.settle(100); driver.drawFrame(); shows("GuideWordNewFrag") }
        assertTrue(driver.describe(), shows("GuideWordNewFrag"))
        // The word page's words blink without end, and here their animations, once they have come in, keep the main
        // looper busy for good (seen: the next test's start never came back): the page is taken down before that.
        val word = driver.fragments().first { it.javaClass.simpleName == "GuideWordNewFrag" }
        word.parentFragmentManager.beginTransaction().remove(word).commitNow()
    }
}
