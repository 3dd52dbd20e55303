package com.quanetia.moodtalker.bratatro.edit

import androidx.core.view.updateLayoutParams

/**
 * Resizes the woolen animation view to a square of the given side.
 */
class WoolenSizeSetter(private val frag: HealPessimizeFrag) : (Int) -> Unit {
    override fun invoke(size: Int) {
        // Setting both sides keeps the view square whatever size the caller passes.
        frag.binding.asiWoolen.updateLayoutParams {
            width = size
            height = size
        }
    }
}
