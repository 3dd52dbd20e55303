/*
 * Returns the given Animatable to 0 over 400 ms, undoing the offset that step2SvgaTranslationXOut
 * sets.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2SvgaTranslationXReset(step2SvgaTranslationX: Animatable<Float, AnimationVector1D>) {
    // Starting this cancels any animation still running on the same Animatable.
    step2SvgaTranslationX.animateTo(
        0f,
        tween(durationMillis = 400)
    )
}
