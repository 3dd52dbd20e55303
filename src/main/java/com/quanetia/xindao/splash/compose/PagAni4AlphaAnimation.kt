/*
 * Suspends the caller while the supplied alpha animates from wherever it stands up to 1 in 400 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Step 4 PAG 画面淡入动画。
 */
suspend fun pagAni4AlphaAnimation(pagAni4Alpha: Animatable<Float, AnimationVector1D>) {
    pagAni4Alpha.animateTo(1f, tween(400))
}
