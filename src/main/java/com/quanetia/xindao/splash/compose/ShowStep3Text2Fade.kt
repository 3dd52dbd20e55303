/*
 * Fades step3 text2 in to full opacity over 400 ms, the counterpart of hideStep3Text2Fade.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 显示 step3 的 text2（fade）：alpha 渐变到 1
 */
suspend fun showStep3Text2Fade(
    step3Text2Alpha: Animatable<Float, AnimationVector1D>
) {
    // Must run in a coroutine; overlapping it with hideStep3Text2Fade on the same Animatable
    // cancels whichever started first.
    step3Text2Alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
