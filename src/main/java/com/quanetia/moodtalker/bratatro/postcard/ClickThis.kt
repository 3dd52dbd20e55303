/*
 * Stateless singleton (View) -> Unit callback that passes its view to makeVisible.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.view.View
import com.quanetia.cookielib.makeVisible

object ClickThis : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.makeVisible()
    }
}
