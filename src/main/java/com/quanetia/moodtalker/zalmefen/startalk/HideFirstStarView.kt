/*
 * Makes the given view invisible while it keeps its layout space.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.view.View

internal object HideFirstStarView : (View) -> Unit {

    override fun invoke(v: View) {
        v.visibility = View.INVISIBLE
    }
}
