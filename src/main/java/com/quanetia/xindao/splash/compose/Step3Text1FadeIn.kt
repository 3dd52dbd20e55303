/*
 * Fades the step3Text1 alpha from its current value up to 1 over 400 ms with no delay, suspending
 * the caller until the tween ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step3Text1FadeIn(step3Text1Alpha: Animatable<Float, AnimationVector1D>) {
    step3Text1Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 400, delayMillis = 0)
    )
}
