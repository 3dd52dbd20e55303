/*
 * Raises the given Animatable to 1 over 400 ms, suspending until the tween finishes or is
 * cancelled.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text3AlphaShow(step2Text3Alpha: Animatable<Float, AnimationVector1D>) {
    step2Text3Alpha.animateTo(
        1f,
        tween(durationMillis = 400)
    )
}
