/*
 * Raises the given Animatable to 1 over 400 ms, a slower tween than the 250 ms fades to 0.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2SvgaAlphaShow(step2SvgaAlpha: Animatable<Float, AnimationVector1D>) {
    step2SvgaAlpha.animateTo(
        1f,
        tween(durationMillis = 400)
    )
}
