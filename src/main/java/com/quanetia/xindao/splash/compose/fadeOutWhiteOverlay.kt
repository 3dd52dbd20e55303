/*
 * Fades the white overlay out by animating its alpha to 0 over 500 ms, and suspends until it is
 * done.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 淡出白色遮罩。
 */
internal suspend fun fadeOutWhiteOverlay(whiteOverlayAlpha: Animatable<Float, AnimationVector1D>) {
    whiteOverlayAlpha.animateTo(0f, tween(500))
}
