/*
 * Supplies, on each call, the Float that DimensionUtils.dpToPxF returns for 54.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.util.DimensionUtils

private object MusicViewStartYProvider: Function0<Float> {
    override fun invoke(): Float {
        return DimensionUtils.dpToPxF(54f)
    }

}
