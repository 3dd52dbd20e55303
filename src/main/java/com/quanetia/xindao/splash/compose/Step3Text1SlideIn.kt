/*
 * Animates the step3Text1 x offset from wherever it currently is back to 0 over 400 ms, so the
 * text ends unshifted, then returns.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step3Text1SlideIn(step3Text1TranslationX: Animatable<Float, AnimationVector1D>) {
    step3Text1TranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 400, delayMillis = 0)
    )
}
