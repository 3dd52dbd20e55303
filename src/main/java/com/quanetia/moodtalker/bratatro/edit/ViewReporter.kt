/*
 * A stateless callback that makes any view it receives invisible, passed as the hint fade's
 * action.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.view.View
import com.quanetia.cookielib.makeInvisible

private object ViewReporter : (View) -> Unit {

    override fun invoke(view: View) {
        view.makeInvisible()
    }
}
