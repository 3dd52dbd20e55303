/*
 * Applies one animation value to HealScalesFrag's tray, setting its rotation and both pans' bottom
 * margins interpolated from frag.margins.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class TrayMarginUpdater(private val frag: HealScalesFrag, private val leftSide: Boolean) :
    (Float) -> Unit {
    // Tilts the tray and moves both pans by the given percentage of their travel
    override fun invoke(value: Float) {
        // Value 100 gives -10 degrees when leftSide and +10 otherwise.
        frag.binding.ivTray.rotation = (if (leftSide) -1 else 1) * value / 10
        frag.binding.ivTrayLeft.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // At value 0 the margin is margins[1], and at 100 it reaches margins[2] when leftSide,
            // otherwise margins[0].
            bottomMargin = (((if (leftSide) frag.margins[2] else frag.margins[0]) - frag.margins[1]) * value / 100 + if (leftSide) frag.margins[1] else frag.margins[1]).toInt()
        }
        frag.binding.ivTrayRight.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Mirrors the left pan with margins[0] and margins[2] swapped.
            bottomMargin = (((if (leftSide) frag.margins[0] else frag.margins[2]) - frag.margins[1]) * value / 100 + frag.margins[1]).toInt()
        }
    }
}
