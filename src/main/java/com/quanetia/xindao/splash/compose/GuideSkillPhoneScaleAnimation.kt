/*
 * Shrinks phoneScale to 0.8 over 400 ms, cancelling any animation already running on that
 * Animatable.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun phoneScaleAnimation(phoneScale: Animatable<Float, AnimationVector1D>) {
    phoneScale.animateTo(0.8f, tween(400, 0))
}
