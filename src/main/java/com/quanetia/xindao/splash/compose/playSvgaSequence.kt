/*
 * After a 1250 ms pause, starts the SVGA slide and the SVGA fade as two child coroutines in the
 * receiver scope.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟后同时启动 SVGA 图片的滑入与淡入。
 */
internal suspend fun CoroutineScope.playSvgaSequence(
    svgaTranslationY: Animatable<Float, AnimationVector1D>,
    svgaAlpha: Animatable<Float, AnimationVector1D>,
) {
    delay(1250L)
    // Both launches return at once, so neither animation is awaited here: the 500 ms slide and the
    // 800 ms fade run in parallel.
    launch { slideSvgaIn(svgaTranslationY) }
    launch { fadeInSvga(svgaAlpha) }
}
