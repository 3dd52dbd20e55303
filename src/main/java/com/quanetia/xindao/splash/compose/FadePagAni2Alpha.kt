/*
 * Suspends while the given alpha Animatable animates from its current value up to 1 over 300 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadePagAni2Alpha(
    pagAni2Alpha: Animatable<Float, AnimationVector1D>
) {
    pagAni2Alpha.animateTo(
        targetValue = 1f, animationSpec = tween(durationMillis = 300)
    )
}
