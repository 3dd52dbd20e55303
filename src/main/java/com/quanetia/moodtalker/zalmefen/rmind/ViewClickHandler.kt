/*
 * Stateless singleton callback that hands whatever view it receives to makeInvisible.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import com.quanetia.cookielib.makeInvisible

/** 隐藏传入视图的回调 */
internal object ViewClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
        view.makeInvisible()
    }
}
