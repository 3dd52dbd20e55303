/*
 * Slides an animated horizontal offset to minus the screen width over 400 ms, suspending the
 * caller until the tween ends.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pagSlideOut(pagAniTranslationX: Animatable<Float, AnimationVector1D>, screenWidthPx: Float) {
    pagAniTranslationX.animateTo(
        targetValue = -screenWidthPx,
        animationSpec = tween(durationMillis = 400)
    )
}
