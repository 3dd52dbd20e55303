/*
 * Restarts the path-drawing animation from zero whenever the week mood changes, remembering the
 * last mood shown.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

import com.quanetia.xindao.entity.speech.SpeechWeekMoodBean

internal suspend fun monthViewPathReset(
    previousWeekMood: MutableState<SpeechWeekMoodBean?>,
    weekMood: SpeechWeekMoodBean?,
    animatedPathLength: Animatable<Float, AnimationVector1D>,
) {
    // This uses != on the beans, so an equal mood keeps the current path length and the drawing is
    // not restarted.
    if (previousWeekMood.value != weekMood) {
        previousWeekMood.value = weekMood
        animatedPathLength.snapTo(0f)
    }
}
