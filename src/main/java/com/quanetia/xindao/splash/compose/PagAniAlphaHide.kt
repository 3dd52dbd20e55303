/*
 * Suspends until the given Animatable fades from its current value to 0 over 250 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pagAniAlphaHide(pagAniAlpha: Animatable<Float, AnimationVector1D>) {
    pagAniAlpha.animateTo(
        0f,
        tween(durationMillis = 250)
    )
}
