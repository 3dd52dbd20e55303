/*
 * Reveals the video in strict sequence: it sets the shown flag, fades the player in, swaps the
 * background drawable, then moves the grass down.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quanetia.util.dp2px
import com.quanetia.xindao.splash.R

private suspend fun videoShowAnimation(
    videoPlayerAlpha: Animatable<Float, AnimationVector1D>,
    grassTranslationY: Animatable<Float, AnimationVector1D>,
    videoShow: MutableState<Boolean>,
    videoBg: MutableIntState
) {
    videoShow.value = true
    videoPlayerAlpha.animateTo(1f, tween(500, 0))
    // Runs only after the 500 ms fade returns, so cancelling during the fade leaves the old
    // background.
    videoBg.intValue = R.drawable.panel_guide_skill_phone1
    grassTranslationY.animateTo(dp2px(300f), tween(500, 0))
}
