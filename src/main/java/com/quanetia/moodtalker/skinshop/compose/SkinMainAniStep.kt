/*
 * Waits 800 ms, then advances the animation step and switches the background to the light
 * drawable.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quanetia.moodtalker.skinshop.R

suspend fun skinMainAniStep(newAniType: MutableIntState, bg: MutableState<Int>) {
    kotlinx.coroutines.delay(800)
    newAniType.intValue++
    bg.value = R.drawable.bg_skin_shop_light
}
