/*
 * Reusable function object that makes any given view fully transparent.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.view.View

object ZeroAlphaAction : (View) -> Unit {

    override fun invoke(v: View) {
        v.alpha = 0f
    }

}
