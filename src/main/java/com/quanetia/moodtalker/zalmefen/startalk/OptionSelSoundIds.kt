/*
 * Supplies the four option selection sound resource IDs in a new array on each call.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.moodtalker.zalmefen.R

internal object OptionSelSoundIds : () -> IntArray {

    override fun invoke(): IntArray = intArrayOf(
        R.raw.option_sel_1,
        R.raw.option_sel_2,
        R.raw.option_sel_3,
        R.raw.option_sel_4
    )
}
