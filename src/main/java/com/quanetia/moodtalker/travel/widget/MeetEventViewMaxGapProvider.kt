/*
 * Supplies, on each call, the Float that DimensionUtils.dpToPxF returns for 67.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.util.DimensionUtils

private object MeetEventViewMaxGapProvider: Function0<Float> {
    override fun invoke(): Float {
        return DimensionUtils.dpToPxF(67f)
    }

}
