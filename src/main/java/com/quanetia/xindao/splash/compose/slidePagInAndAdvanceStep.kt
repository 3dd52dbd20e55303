/*
 * Waits 250 ms, slides the PAG view to offset 0, then bumps the shared step counter.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/**
 * PAG 滑入后推进到下一步。
 */
internal suspend fun slidePagInAndAdvanceStep(
    pagTranslationY: Animatable<Float, AnimationVector1D>,
    step: MutableIntState,
) {
    delay(250L)
    pagTranslationY.animateTo(0f, tween(1000))
    // This only runs after animateTo finishes normally; if the slide is cancelled, the step is not
    // advanced.
    step.intValue = step.intValue + 1
}
