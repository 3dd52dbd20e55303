/*
 * Raises the second text line's alpha to 1 over 400 ms; the suspend call completes when the tween
 * finishes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Step 4 第二行文字淡入动画。
 */
suspend fun step4Text2AlphaAnimation(step4Text2Alpha: Animatable<Float, AnimationVector1D>) {
    step4Text2Alpha.animateTo(1f, tween(400))
}
