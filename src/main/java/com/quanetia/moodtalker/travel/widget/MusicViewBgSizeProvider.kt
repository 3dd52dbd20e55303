/*
 * Supplies, on each call, the Int that DimensionUtils.dpToPx returns for 351.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.util.DimensionUtils

private object MusicViewBgSizeProvider: Function0<Int> {
    override fun invoke(): Int {
        return DimensionUtils.dpToPx(351)
    }

}
