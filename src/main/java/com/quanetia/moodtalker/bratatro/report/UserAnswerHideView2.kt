/*
 * Sets the received view to INVISIBLE, leaving its space in the layout.
 */
package com.quanetia.moodtalker.bratatro.report

import android.view.View

object UserAnswerHideView2 : Function1<View, Unit> {
    override fun invoke(v: View) {
        v.visibility = View.INVISIBLE
    }
}
