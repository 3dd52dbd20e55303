/*
 * Stateless singleton (View) -> Unit callback that passes its view to makeInvisible.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.view.View
import com.quanetia.cookielib.makeInvisible

object ClickNew : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.makeInvisible()
    }

}
