/*
 * Waits 1.7 seconds, then fades an alpha to opaque over 500 ms, keeping the caller suspended for
 * about 2.2 seconds in all.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun titleText2FadeIn(
    titleText2Alpha: Animatable<Float, AnimationVector1D>
) {
    delay(1700)
    titleText2Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500)
    )
}
