/*
 * Fades the step3 svga in to full opacity over 400 ms, suspending until done.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 显示 step3 的 svga（fade）：alpha 渐变到 1
 */
suspend fun showStep3SvgaFade(
    step3SvgaAlpha: Animatable<Float, AnimationVector1D>
) {
    // The tween always lasts 400 ms, whether alpha starts at 0 or 0.5; only the speed changes.
    step3SvgaAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
