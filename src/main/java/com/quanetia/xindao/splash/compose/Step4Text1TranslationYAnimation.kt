/*
 * Moves the first line's Y offset back to 0 in 400 ms, so a start of 40f slides down to 0.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Step 4 第一行文字纵向平移回原位动画。
 */
suspend fun step4Text1TranslationYAnimation(step4Text1TranslationY: Animatable<Float, AnimationVector1D>) {
    step4Text1TranslationY.animateTo(0f, tween(400))
}
