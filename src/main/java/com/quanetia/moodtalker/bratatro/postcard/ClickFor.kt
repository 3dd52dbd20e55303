/*
 * Stateless singleton (View) -> Unit callback that passes its view to makeGone.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.view.View
import com.quanetia.cookielib.makeGone

object ClickFor : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.makeGone()
    }

}
