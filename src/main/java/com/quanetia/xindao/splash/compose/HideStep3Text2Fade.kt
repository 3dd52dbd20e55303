/*
 * Fades step3 text2 to fully transparent in 250 ms, quicker than the 400 ms used by the other show
 * and hide steps.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 隐藏 step3 的 text2（fade）：alpha 渐变到 0，时长较短
 */
suspend fun hideStep3Text2Fade(
    step3Text2Alpha: Animatable<Float, AnimationVector1D>
) {
    // animateTo suspends until alpha reaches 0; starting another animateTo on the same Animatable
    // cancels this one.
    step3Text2Alpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 250
        )
    )
}
