/*
 * Hides a view with makeGone; showSkill passes it as the preview panel's slide direction.
 */
package com.quanetia.moodtalker.bratatro.skin

import android.view.View
import com.quanetia.cookielib.makeGone

object HideView : (View) -> Unit {

    override fun invoke(view: View) {
        view.makeGone()
    }
}
