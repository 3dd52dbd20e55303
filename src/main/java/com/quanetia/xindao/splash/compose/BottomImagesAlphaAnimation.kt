/*
 * Fades the passed alpha from its current value up to 1 over 400 ms, suspending the caller until
 * done.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 底部装饰图淡入动画。
 */
suspend fun bottomImagesAlphaAnimation(bottomImagesAlpha: Animatable<Float, AnimationVector1D>) {
    bottomImagesAlpha.animateTo(1f, tween(400))
}
