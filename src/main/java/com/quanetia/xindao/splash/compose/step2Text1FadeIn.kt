/*
 * Fades an alpha from its current value to opaque over 400 ms, returning only after the tween ends
 * or is interrupted.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text1FadeIn(step2Text1Alpha: Animatable<Float, AnimationVector1D>) {
    step2Text1Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 400)
    )
}
