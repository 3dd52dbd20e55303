/*
 * Function object that hides the view passed to it through makeInvisible.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.view.View
import com.quanetia.cookielib.makeInvisible

object ClickTrackerA : (View) -> Unit {
    override fun invoke(v: View) {
        v.makeInvisible()
    }
}
