/*
 * Stateless singleton (View) -> Unit callback; same body as ClickNew, passing its view to
 * makeInvisible.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.view.View
import com.quanetia.cookielib.makeInvisible

object ClickNewSecond : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.makeInvisible()
    }

}
