/*
 * Pulses the given scale up to 1.1 and back to 1, each step a 100 ms tween.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateListItemScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1.1f, tween(100))
    scale.animateTo(1f, tween(100))
}
