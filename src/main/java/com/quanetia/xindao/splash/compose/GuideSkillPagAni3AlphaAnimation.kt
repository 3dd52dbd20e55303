/*
 * Fades pagAni3Alpha to zero over 250 ms, and returns only once the fade has finished.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun pagAni3AlphaAnimation(pagAni3Alpha: Animatable<Float, AnimationVector1D>) {
    pagAni3Alpha.animateTo(0f, tween(250, 0))
}
