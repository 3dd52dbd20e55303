/*
 * Slides step3 text2 back in from the left to offset 0 over 400 ms, reversing hideStep3Text2Slide.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 显示 step3 的 text2（slide）：滑入
 *
 * 目标：step3Text2TranslationX 的目标值是 0
 */
suspend fun showStep3Text2Slide(
    step3Text2TranslationX: Animatable<Float, AnimationVector1D>
) {
    // Launched in separate coroutines, this and showStep3Text2Fade run together; called one after
    // another in one coroutine, the second waits.
    step3Text2TranslationX.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
