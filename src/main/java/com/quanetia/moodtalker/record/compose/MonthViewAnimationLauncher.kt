/*
 * Sets the score animation to its target, either instantly or by running a two-second score change
 * alongside a scale pulse, launched in the caller's scope.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.monthViewAnimationLauncher(
    lastPleasure: Int?,
    targetScore: Float,
    aniType: Int,
    scoreAnim: Animatable<Float, AnimationVector1D>,
    scaleAnim: Animatable<Float, AnimationVector1D>,
) {
    // Animate only from a known, different previous score with animation type 4; otherwise jump straight to the target.
    if (lastPleasure == null || lastPleasure == 0 || lastPleasure.toFloat() == targetScore || aniType != 4) {
        scoreAnim.snapTo(targetScore)
    } else {
        // The score starts at the previous value, so it counts from, for example, 3 to 5.0 rather
        // than from zero.
        scoreAnim.snapTo(lastPleasure.toFloat())
        launch { scoreAnim.animateTo(targetScore, tween(2000, easing = LinearEasing)) }
        // The scale pulses up to 1.3 and back to 1 in two 1000 ms steps, so it ends when the score
        // finishes.
        launch {
            scaleAnim.animateTo(1.3f, tween(1000, easing = LinearEasing))
            scaleAnim.animateTo(1f, tween(1000, easing = LinearEasing))
        }
    }
}
