/*
 * Suspends while animating the given alpha to fully opaque (1) with an 800 ms tween.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateBoxAlphaFirst(boxAlpha: Animatable<Float, AnimationVector1D>) {
    boxAlpha.animateTo(1f, tween(800))
}
