/*
 * Waits 250 ms, then slides the grass to its resting offset of 0 over 1000 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * 草滑入。
 */
internal suspend fun slideGrassIn(grassTranslationY: Animatable<Float, AnimationVector1D>) {
    delay(250L)
    // The slide starts from whatever value the Animatable holds when this runs.
    grassTranslationY.animateTo(0f, tween(1000))
}
