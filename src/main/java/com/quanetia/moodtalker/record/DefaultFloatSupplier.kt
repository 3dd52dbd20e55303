/*
 * Supplies the value of 16f.dp, worked out again on each call rather than cached.
 */
package com.quanetia.moodtalker.record

import com.quanetia.util.dp

internal object DefaultFloatSupplier : () -> Float {
    override fun invoke(): Float = 16f.dp
}
