/*
 * Fades the given Animatable to 0 over 250 ms, suspending the caller until the tween finishes or
 * is cancelled.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2SvgaAlphaHide(step2SvgaAlpha: Animatable<Float, AnimationVector1D>) {
    step2SvgaAlpha.animateTo(
        0f,
        tween(durationMillis = 250)
    )
}
