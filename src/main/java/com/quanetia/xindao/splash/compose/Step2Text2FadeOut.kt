/*
 * Fades the step2Text2 alpha from its current value to 0 over 250 ms with no delay, suspending the
 * caller until the fade ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text2FadeOut(step2Text2Alpha: Animatable<Float, AnimationVector1D>) {
    step2Text2Alpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 250, delayMillis = 0)
    )
}
