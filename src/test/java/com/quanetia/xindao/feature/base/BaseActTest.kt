/*
 * Checks that BaseAct handles a new intent delivered together with a ComponentCaller by calling
 * onNewIntentLoaded exactly once. By that call, the activity's intent has already been replaced by
 * the new one.
 */
package com.quanetia.xindao.feature.base

import android.app.ComponentCaller
import android.content.Intent
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.ui.act.BaseAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen's new intent, as the system hands it on with its caller: the screen reloads for it once. */
@RunWith(RobolectricTestRunner::class)
class BaseActTest {

    /**
     * A minimal BaseAct with no layout and an empty content view. It records the intent action it
     * sees at each onNewIntentLoaded call.
     */
    class Screen : BaseAct() {
        val loaded = mutableListOf<String?>()
        override fun getLayoutId() = 0
        override fun attachContentView(parentView: ViewGroup?) {}
        override fun onNewIntentLoaded() {
            loaded += intent.action
        }
    }

    @Test
    fun aNewIntentWithItsCallerIsLoadedOnce() {
        beginBehindSafetyCheck()
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Passing a caller takes the caller-aware onNewIntent path. A list with exactly one "next"
        // entry rules out both a missed delivery and a double delivery.
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(screen, Intent("next"), ComponentCaller(screen.activityToken, null))
        assertEquals(listOf("next"), screen.loaded)
    }
}
