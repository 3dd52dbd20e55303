/*
 * Yields DimensionUtils.dpToPx(265) anew on each invocation, with no cached result.
 */
package com.quanetia.moodtalker.bratatro.impress

import com.quanetia.util.DimensionUtils

private object ConstantIntSupplier265 : () -> Int {
    override fun invoke(): Int {
        return DimensionUtils.dpToPx(265)
    }
}
