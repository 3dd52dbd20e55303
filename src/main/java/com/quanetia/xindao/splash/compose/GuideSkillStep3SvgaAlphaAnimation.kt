/*
 * Animates step3SvgaAlpha from its current value to zero over 250 ms, suspending until done or
 * cancelled.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun step3SvgaAlphaAnimation(step3SvgaAlpha: Animatable<Float, AnimationVector1D>) {
    step3SvgaAlpha.animateTo(0f, tween(250, 0))
}
