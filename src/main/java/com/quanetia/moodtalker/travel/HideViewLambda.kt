/*
 * View callback that hides the view with INVISIBLE, which, unlike GONE, keeps its layout space.
 */
package com.quanetia.moodtalker.travel

import android.view.View

internal object HideViewLambda : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = View.INVISIBLE
    }
}
