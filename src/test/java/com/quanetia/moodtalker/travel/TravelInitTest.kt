package com.quanetia.moodtalker.travel

import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.push.SystemPushClickActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trip-end provider (/travel/init) hears every activity start, a notification tap's plain activity too. */
@RunWith(RobolectricTestRunner::class)
class TravelInitTest {
    @Test
    fun aNotificationTapWhileInTheBackgroundStartsThePushActivity() {
        beginBehindSafetyCheck()
        // The app goes to the background: its screen stops, and the provider stops observing the user config.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().stop()

        val push = Robolectric.buildActivity(SystemPushClickActivity::class.java).setup().get()
        assertFalse(push.isDestroyed)
    }
}
