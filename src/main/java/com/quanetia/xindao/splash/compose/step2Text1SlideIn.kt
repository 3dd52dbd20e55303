/*
 * Slides a horizontal offset from wherever it currently sits back to zero over 400 ms, suspending
 * the caller until it settles.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text1SlideIn(step2Text1TranslationX: Animatable<Float, AnimationVector1D>) {
    step2Text1TranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 400)
    )
}
