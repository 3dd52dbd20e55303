/*
 * Returns the second line's Y offset to 0 in 400 ms; a start of -30f, for example, rises to 0.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Step 4 第二行文字纵向平移回原位动画。
 */
suspend fun step4Text2TranslationYAnimation(step4Text2TranslationY: Animatable<Float, AnimationVector1D>) {
    step4Text2TranslationY.animateTo(0f, tween(400))
}
