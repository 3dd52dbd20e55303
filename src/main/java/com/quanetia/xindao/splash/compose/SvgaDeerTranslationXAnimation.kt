/*
 * Slides the X translation to screenWidthPx over 400 ms, so with 1080f it ends at 1080f whatever
 * its starting value.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 小鹿 SVGA 横向平移到屏幕宽度位置的动画。
 */
suspend fun svgaDeerTranslationXAnimation(svgaDeerTranslationX: Animatable<Float, AnimationVector1D>, screenWidthPx: Float) {
    svgaDeerTranslationX.animateTo(screenWidthPx, tween(400))
}
