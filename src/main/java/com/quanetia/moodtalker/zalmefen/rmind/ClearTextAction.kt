/*
 * Callback that empties the fragment's tvText, whatever view is passed in.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View

/** 清空文字的回调 */
internal class ClearTextAction(
    private val frag: RMindMatchFrag,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        frag.binding.tvText.text = ""
    }
}
