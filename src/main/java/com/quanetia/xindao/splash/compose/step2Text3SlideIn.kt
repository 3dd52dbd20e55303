/*
 * Brings a horizontal offset back to zero from its current position in 400 ms, suspending the
 * caller until the slide finishes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text3SlideIn(step2Text3TranslationX: Animatable<Float, AnimationVector1D>) {
    step2Text3TranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 400)
    )
}
