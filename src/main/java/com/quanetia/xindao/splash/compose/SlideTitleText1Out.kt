/*
 * Suspends for 400 ms while the translationX Animatable moves to the negative screen width; for
 * example, a screenWidthPx of 1080 gives a target of -1080.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun slideTitleText1Out(
    titleText1TranslationX: Animatable<Float, AnimationVector1D>, screenWidthPx: Float
) {
    // 左移动画
    titleText1TranslationX.animateTo(
        targetValue = -screenWidthPx, animationSpec = tween(durationMillis = 400)
    )
}
