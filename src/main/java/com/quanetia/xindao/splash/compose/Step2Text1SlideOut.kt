/*
 * Slides step2Text1 to the left over 400 ms and suspends the caller until the slide ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text1SlideOut(
    step2Text1TranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float
) {
    // The target is the screen width negated, so with screenWidthPx of 1080 the x offset ends at
    // -1080.
    step2Text1TranslationX.animateTo(
        targetValue = -screenWidthPx,
        animationSpec = tween(durationMillis = 400, delayMillis = 0)
    )
}
