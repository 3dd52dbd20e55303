/*
 * Supplies, on each call, the Int that DimensionUtils.dpToPx returns for 126.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.util.DimensionUtils

private object MusicViewBodySizeProvider: Function0<Int> {
    override fun invoke(): Int {
        return DimensionUtils.dpToPx(126)
    }

}
