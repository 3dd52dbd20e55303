/*
 * Moves step3 text2 left to minus the screen width over 400 ms, pairing with showStep3Text2Slide,
 * which returns it to 0.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 隐藏 step3 的 text2（slide）：向左滑出
 *
 * 目标：step3Text2TranslationX 的目标值是（-屏幕宽度）
 */
suspend fun hideStep3Text2Slide(
    step3Text2TranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float
) {
    // The target is absolute rather than relative, so whatever the current offset it ends at
    // -screenWidthPx and repeated calls leave it there.
    step3Text2TranslationX.animateTo(
        targetValue = -screenWidthPx,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
