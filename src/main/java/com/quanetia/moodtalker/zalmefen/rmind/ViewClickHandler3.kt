/*
 * Stateless singleton callback that hands the view it is given to makeInvisible.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import com.quanetia.cookielib.makeInvisible

/** 隐藏传入视图的回调 */
internal object ViewClickHandler3 : (View) -> Unit {
    override fun invoke(view: View) {
        view.makeInvisible()
    }
}
