/*
 * Waits 250 ms, then fades the button in over 300 ms, so it is fully visible 550 ms after the
 * call.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * 延迟后淡入按钮。
 */
internal suspend fun showButtonAfterDelay(buttonAlpha: Animatable<Float, AnimationVector1D>) {
    delay(250L)
    buttonAlpha.animateTo(1f, tween(300))
}
