/*
 * Slides the given Animatable to the negative screen width over 400 ms, suspending until it ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun step2Text3TranslationXOut(
    step2Text3TranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float,
) {
    // A screenWidthPx of 720 gives a target of -720, so the value moves a full width below 0.
    step2Text3TranslationX.animateTo(
        -screenWidthPx,
        tween(durationMillis = 400)
    )
}
