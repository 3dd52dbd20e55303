package com.quanetia.xindao.feature.base

import android.app.Activity
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.debug.DebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A deep link of the app's scheme opens the page its path names, through the route tables. */
@RunWith(RobolectricTestRunner::class)
class JsRouterTest {

    @Test
    fun jumpPageLinkStartsTheRoutedScreen() {
        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        JsRouter.parseRouter(host, "moodtalker://jumpPage?path=/debug/main")
        assertEquals(DebugActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // another host of the app's scheme is no page jump
        JsRouter.parseRouter(host, "moodtalker://other?path=/debug/main")
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
