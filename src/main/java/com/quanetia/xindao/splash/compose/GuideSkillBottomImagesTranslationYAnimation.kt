/*
 * Suspends the caller while the bottom images' vertical offset slides back to zero over 400 ms,
 * starting without delay.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun bottomImagesTranslationYAnimation(bottomImagesTranslationY: Animatable<Float, AnimationVector1D>) {
    bottomImagesTranslationY.animateTo(0f, tween(400, 0))
}
