/*
 * Click handler, usable directly as a (View) -> Unit, that calls makeInvisible on the clicked
 * view.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.view.View
import com.quanetia.cookielib.makeInvisible

internal object ViewClickAction: (View) -> Unit {
    override fun invoke(view: View) {
        handleClick(view)
    }

    fun handleClick(it: View) {
        it.makeInvisible()
    }
}
