/*
 * Fades titleText2Alpha to zero over 250 ms, and resumes the calling coroutine only after the fade
 * completes.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun titleText2AlphaAnimation(titleText2Alpha: Animatable<Float, AnimationVector1D>) {
    titleText2Alpha.animateTo(0f, tween(250, 0))
}
