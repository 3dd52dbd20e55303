/*
 * Slides the SVGA image to offset 0 over 500 ms, which is shorter than its 800 ms fade.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * SVGA 图片滑入。
 */
internal suspend fun slideSvgaIn(svgaTranslationY: Animatable<Float, AnimationVector1D>) {
    svgaTranslationY.animateTo(0f, tween(500))
}
