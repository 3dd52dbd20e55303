/*
 * Drives DebugActivity through its views. A URL typed into the custom field and confirmed with its
 * button becomes the global baseUrl, with the surrounding spaces trimmed. The debug preset button
 * then replaces it with BASE_URL_DEBUG and shows that value in the url label.
 */
package com.quanetia.xindao.debug

import android.widget.EditText
import android.widget.TextView
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.http.BASE_URL_DEBUG
import com.quanetia.xindao.feature.http.baseUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The debug screen points the app's HTTP calls at a typed server, and back at a preset. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun customUrlIsWhatTheBaseUrlGetterReturns() {
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

        act.findViewById<EditText>(R.id.et_custom).setText(" http://127.0.0.1:8/api/ ")
        act.findViewById<TextView>(R.id.btn_custom).performClick()
        // The click's work runs on the main looper, so the looper is drained before baseUrl is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals("http://127.0.0.1:8/api/", baseUrl)

        // a preset clears the custom URL
        act.findViewById<TextView>(R.id.set_debug).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(BASE_URL_DEBUG, baseUrl)
        assertEquals(BASE_URL_DEBUG, act.findViewById<TextView>(R.id.url).text.toString())
    }
}
