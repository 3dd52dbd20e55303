/*
 * Slides the title box out to the left over 400 ms by animating its horizontal offset to minus the
 * screen width.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 隐藏标题框：向左滑出（通过修改 titleBoxTranslationX）
 */
suspend fun hideTitleBox(
    titleBoxTranslationX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float
) {
    // The caller resumes only after the tween finishes, so later steps in the same coroutine run
    // once the box has left the screen.
    titleBoxTranslationX.animateTo(
        targetValue = -screenWidthPx,
        animationSpec = tween(
            durationMillis = 400
        )
    )
}
