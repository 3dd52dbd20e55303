/*
 * Waits 1650 ms, then fades the first title text in to full opacity over 500 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * 标题第一段文字延迟淡入。
 */
internal suspend fun fadeInTitleText1(titleText1Alpha: Animatable<Float, AnimationVector1D>) {
    // The text becomes fully visible 1650 + 500 = 2150 ms after the call.
    delay(1650L)
    titleText1Alpha.animateTo(1f, tween(500))
}
