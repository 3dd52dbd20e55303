package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.util.dp

/**
 * Supplies 10dp converted to pixels.
 */
object DpTenProvider : () -> Float {
    /**
     * Computed on each call, so it follows the current display density.
     */
    override fun invoke(): Float = 10F.dp
}
