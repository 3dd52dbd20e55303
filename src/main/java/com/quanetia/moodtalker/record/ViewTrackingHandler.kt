/*
 * Makes any view passed in invisible through the makeInvisible extension.
 */
package com.quanetia.moodtalker.record

import android.view.View
import com.quanetia.cookielib.makeInvisible

private object ViewTrackingHandler : (View) -> Unit {
    override fun invoke(vv: View) {
        vv.makeInvisible()
    }
}
