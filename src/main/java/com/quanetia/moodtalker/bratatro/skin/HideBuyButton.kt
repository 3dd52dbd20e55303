/*
 * Sets the view's alpha to 0, so it turns invisible but keeps its layout space and still receives
 * touches.
 */
package com.quanetia.moodtalker.bratatro.skin

import android.view.View

object HideBuyButton : (View) -> Unit {

    override fun invoke(view: View) {
        view.alpha = 0f
    }
}
