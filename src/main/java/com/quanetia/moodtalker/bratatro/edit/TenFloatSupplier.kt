/*
 * Supplies 10 dp converted to a Float through DimensionUtils.dpf.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.util.DimensionUtils

object TenFloatSupplier : () -> Float {
    override fun invoke() = DimensionUtils.dpf(10f)
}
