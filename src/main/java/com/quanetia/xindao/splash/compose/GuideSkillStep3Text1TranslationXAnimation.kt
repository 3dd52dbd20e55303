/*
 * Slides the first step-3 text left to minus one screen width over 400 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun step3Text1TranslationXAnimation(
    step3Text1TranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float
) {
    // For a 1080 px wide screen the target translation is -1080f.
    step3Text1TranslationX.animateTo(-screenWidthPx, tween(400, 0))
}
