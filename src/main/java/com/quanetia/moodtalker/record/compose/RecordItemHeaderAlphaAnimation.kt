/*
 * Fades a record item header in by animating its alpha to fully opaque.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun recordItemHeaderAlphaAnimation(
    headerAlpha: Animatable<Float, AnimationVector1D>,
) {
    // The fade is linear over 800 ms from whatever alpha the caller set, and it suspends until it
    // finishes.
    headerAlpha.animateTo(1f, tween(800, easing = LinearEasing))
}
