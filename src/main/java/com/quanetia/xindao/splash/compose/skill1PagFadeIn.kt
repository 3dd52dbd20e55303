/*
 * Waits two seconds, assigns a PAG asset path to shared state, then fades an alpha to opaque over
 * 500 ms.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun skill1PagFadeIn(pagAniAlpha: Animatable<Float, AnimationVector1D>, skill1: MutableState<String>) {
    delay(2000)
    // Assigned before the fade begins, while alpha still holds its start value.
    skill1.value = "splash/guide_skill1.pag"
    pagAniAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500)
    )
}
