/*
 * Fades the alpha down to 0 in 250 ms, quicker than the 400 ms tweens in the other steps.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * SVGA 淡出动画（目标透明度 0，250ms）。
 */
suspend fun svgaAlphaAnimation(svgaAlpha: Animatable<Float, AnimationVector1D>) {
    svgaAlpha.animateTo(0f, tween(250))
}
