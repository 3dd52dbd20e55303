/*
 * Drives the first text line's alpha to 1 in 400 ms, returning to the caller only once the tween
 * ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Step 4 第一行文字淡入动画。
 */
suspend fun step4Text1AlphaAnimation(step4Text1Alpha: Animatable<Float, AnimationVector1D>) {
    step4Text1Alpha.animateTo(1f, tween(400))
}
