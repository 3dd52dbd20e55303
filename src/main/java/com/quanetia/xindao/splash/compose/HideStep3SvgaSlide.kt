/*
 * Slides the step3 svga fully off to the left over 400 ms, suspending the caller until the motion
 * ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 隐藏 step3 的 svga（slide）：向左滑出
 */
suspend fun hideStep3SvgaSlide(
    step3SvgaTranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float
) {
    // With screenWidthPx 1080 the target is -1080, one screen width left of the resting offset 0
    // that showStep3SvgaSlide restores.
    step3SvgaTranslationX.animateTo(
        targetValue = -screenWidthPx,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
