/*
 * Fades the given alpha in to 1 over an 800 ms tween, returning once it finishes.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateBoxAlphaSecond(boxAlpha: Animatable<Float, AnimationVector1D>) {
    boxAlpha.animateTo(1f, tween(800))
}
