/*
 * Supplies the two star turn sound resource IDs in a new array on each call.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.moodtalker.zalmefen.R

internal object StarTurnSoundIds : () -> IntArray {

    override fun invoke(): IntArray = intArrayOf(
        R.raw.star_turn_1,
        R.raw.star_turn_2
    )
}
