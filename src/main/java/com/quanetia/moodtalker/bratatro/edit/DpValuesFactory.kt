/*
 * Returns pixel values converted from 32, 17 and 1 dp, in that order.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.util.DimensionUtils

object DpValuesFactory : () -> Array<Int> {
    override fun invoke() = arrayOf(
        DimensionUtils.dp(32),
        DimensionUtils.dp(17),
        DimensionUtils.dp(1),
    )
}
