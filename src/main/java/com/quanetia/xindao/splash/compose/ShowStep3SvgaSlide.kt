/*
 * Slides the step3 svga back to its resting offset 0 over 400 ms, undoing hideStep3SvgaSlide.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 显示 step3 的 svga（slide）：滑入（通过修改 step3SvgaTranslationX）
 */
suspend fun showStep3SvgaSlide(
    step3SvgaTranslationX: Animatable<Float, AnimationVector1D>
) {
    // Needs no screen width: from -1080 the svga travels 1080 px right, and from 0 nothing visibly
    // moves.
    step3SvgaTranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
