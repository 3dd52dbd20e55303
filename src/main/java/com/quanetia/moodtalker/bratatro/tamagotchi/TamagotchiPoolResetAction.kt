/*
 * Used as a view callback that ignores its view: clears the pool image and sets its scale to 1.25.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.view.View

private class TamagotchiPoolResetAction(private val frag: TamagotchiContentFrag) : (View) -> Unit {

    override fun invoke(it: View) = with(frag.binding.pavPool) {
        setImageResource(0)
        scaleX = 1.25f
        scaleY = 1.25f
    }
}
