/*
 * Animates an alpha up to fully opaque in 400 ms, and returns only once that tween has finished or
 * been interrupted.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text2FadeIn(step2Text2Alpha: Animatable<Float, AnimationVector1D>) {
    step2Text2Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 400)
    )
}
