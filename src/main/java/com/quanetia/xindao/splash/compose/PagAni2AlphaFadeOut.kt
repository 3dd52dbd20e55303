/*
 * Animates the pagAni2 alpha from its current value down to 0 over 300 ms with no delay,
 * suspending the caller until the tween finishes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pagAni2AlphaFadeOut(pagAni2Alpha: Animatable<Float, AnimationVector1D>) {
    pagAni2Alpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 300, delayMillis = 0)
    )
}
