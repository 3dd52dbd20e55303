/*
 * Animates the given float to 1 over 500 ms with no delay, suspending the caller until it finishes
 * or is cancelled.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateIconAlpha(iconAlpha: Animatable<Float, AnimationVector1D>) {
    iconAlpha.animateTo(
        1f,
        tween(delayMillis = 0, durationMillis = 500)
    )
}
