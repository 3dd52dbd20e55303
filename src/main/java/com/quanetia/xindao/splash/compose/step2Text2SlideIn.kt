/*
 * Moves a horizontal offset from its present value to zero across 400 ms, keeping the caller
 * suspended until the tween completes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text2SlideIn(step2Text2TranslationX: Animatable<Float, AnimationVector1D>) {
    step2Text2TranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 400)
    )
}
