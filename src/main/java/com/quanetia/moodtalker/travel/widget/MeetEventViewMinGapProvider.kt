/*
 * Supplies, on each call, the Float that DimensionUtils.dpToPxF returns for 24.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.util.DimensionUtils

private object MeetEventViewMinGapProvider: Function0<Float> {
    override fun invoke(): Float {
        return DimensionUtils.dpToPxF(24f)
    }

}
