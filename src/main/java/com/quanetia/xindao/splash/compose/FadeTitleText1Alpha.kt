/*
 * Suspends until the given alpha Animatable reaches 0 over 250 ms, so callers can run the next
 * step after the fade.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeTitleText1Alpha(
    titleText1Alpha: Animatable<Float, AnimationVector1D>
) {
    // 标题1字体透明0动画
    titleText1Alpha.animateTo(
        targetValue = 0f, animationSpec = tween(durationMillis = 250)
    )
}
