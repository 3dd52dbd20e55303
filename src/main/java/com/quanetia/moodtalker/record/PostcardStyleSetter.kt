/*
 * Adds the integer extra extras_style with value 2 to the given ARouter Postcard, changing that
 * postcard in place.
 */
package com.quanetia.moodtalker.record

import com.alibaba.android.arouter.facade.Postcard

internal object PostcardStyleSetter : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        applyStyle(postcard)
    }

    private fun applyStyle(postcard: Postcard) {
        postcard.withInt("extras_style", 2)
    }
}
