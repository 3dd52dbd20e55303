/*
 * Animates the pagAni3 alpha from its current value up to 1, fully opaque, over 300 ms, and
 * returns only once the tween finishes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pagAni3AlphaFadeIn(pagAni3Alpha: Animatable<Float, AnimationVector1D>) {
    pagAni3Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 300, delayMillis = 0)
    )
}
