/*
 * When invoked, hides the given view by calling makeGone on it.
 */
package com.quanetia.moodtalker.bratatro.skin

import android.view.View
import com.quanetia.cookielib.makeGone

object ClickScaleListener : (View) -> Unit {
    override fun invoke(view: View) {
        view.makeGone()
    }
}
