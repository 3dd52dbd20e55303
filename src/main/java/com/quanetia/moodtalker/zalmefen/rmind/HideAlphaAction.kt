/*
 * Makes the given view fully transparent without changing its visibility or layout.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View

/** 将视图透明度设为 0 的回调 */
internal object HideAlphaAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.alpha = 0f
    }
}
