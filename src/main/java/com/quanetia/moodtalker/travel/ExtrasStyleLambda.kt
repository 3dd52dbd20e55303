/*
 * Postcard callback that adds int extra extras_style = 1; the trailing Unit makes with return Unit
 * instead of the Postcard.
 */
package com.quanetia.moodtalker.travel

import com.alibaba.android.arouter.facade.Postcard

internal object ExtrasStyleLambda : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) = with(postcard) {
        withInt("extras_style", 1)
        Unit
    }
}
