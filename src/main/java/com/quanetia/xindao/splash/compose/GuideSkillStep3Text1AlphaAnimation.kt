/*
 * Fades step3Text1Alpha to zero over 250 ms, and a repeated call restarts from wherever the alpha
 * stopped.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun step3Text1AlphaAnimation(step3Text1Alpha: Animatable<Float, AnimationVector1D>) {
    step3Text1Alpha.animateTo(0f, tween(250, 0))
}
