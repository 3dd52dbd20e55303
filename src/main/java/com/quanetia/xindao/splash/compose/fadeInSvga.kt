/*
 * Fades the SVGA image in by animating its alpha to 1 over 800 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * SVGA 图片淡入。
 */
internal suspend fun fadeInSvga(svgaAlpha: Animatable<Float, AnimationVector1D>) {
    // Suspends until the tween ends, so a caller can run steps after it.
    svgaAlpha.animateTo(1f, tween(800))
}
