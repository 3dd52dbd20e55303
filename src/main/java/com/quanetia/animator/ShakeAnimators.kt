package com.quanetia.animator

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sqrt

/**
 * Horizontal shake animation.
 *
 * @param duration The animation duration in milliseconds.
 * @param offset The amplitude of the wave.
 * @param repeat The animation repeat count (-1 to repeat infinitely).
 *
 * @return The configured [ObjectAnimator] to play.
 */
fun createHorizontalShake(
    view: View,
    duration: Long,
    offset: Int,
    repeat: Int = ValueAnimator.INFINITE
): ObjectAnimator {
    // wave is sin(60°)·offset, so together with offset/2 (sin 30°) the twelfth-step keyframes
    // trace one sine cycle. For offset 10, wave is 8.66.
    val wave = (sqrt(3.0) / 2 * offset).toFloat()

    // The keyframes run 0 → +offset → 0 → -offset → 0, so the view always ends where it began and
    // repeats have no jump. offset/2 uses integer division, so an offset of 5 gives 2, not 2.5.
    return ObjectAnimator.ofPropertyValuesHolder(
        view, PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(1f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(2f / 12f, wave),
            Keyframe.ofFloat(3f / 12f, offset.toFloat()),
            Keyframe.ofFloat(4f / 12f, wave),
            Keyframe.ofFloat(5f / 12f, (offset / 2).toFloat()),
            // Center
            Keyframe.ofFloat(6f / 12f, 0f),
            // Descending to lower minimum
            Keyframe.ofFloat(7f / 12f, (-offset / 2).toFloat()),
            Keyframe.ofFloat(8f / 12f, -wave),
            Keyframe.ofFloat(9f / 12f, -offset.toFloat()),
            Keyframe.ofFloat(10f / 12f, -wave),
            Keyframe.ofFloat(11f / 12f, (-offset / 2).toFloat()),
            // Back to center
            Keyframe.ofFloat(1f, 0f),
        )
    ).apply {
        this.duration = duration
        this.repeatCount = repeat
        // A linear interpolator moves straight between keyframes, so the keyframe spacing alone
        // shapes the wave.
        interpolator = LinearInterpolator()
    }
}

/**
 * Vertical shake animation.
 *
 * @param duration The animation duration in milliseconds.
 * @param offset The amplitude of the wave.
 * @param repeat The animation repeat count (-1 to repeat infinitely).
 *
 * @return The configured [ObjectAnimator] to play.
 */
fun createVerticalShake(
    view: View,
    duration: Long,
    offset: Int,
    repeat: Int = ValueAnimator.INFINITE
): ObjectAnimator {
    // The values follow offset·(1 - cos θ), so the view moves only in the positive direction. It
    // stays within 0..2·offset and peaks at 2·offset halfway through. For offset 10, the first
    // step is 10 - 8.66 = 1.34.
    val wave = (sqrt(3.0) / 2 * offset).toFloat()

    // Both ends are 0, so each cycle returns the view to its starting translation.
    return ObjectAnimator.ofPropertyValuesHolder(
        view, PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_Y,
            Keyframe.ofFloat(0f, 0f),
            // Moving away from the start position
            Keyframe.ofFloat(1f / 12f, offset - wave),
            Keyframe.ofFloat(2f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(3f / 12f, offset.toFloat()),
            Keyframe.ofFloat(4f / 12f, (3 * offset / 2).toFloat()),
            Keyframe.ofFloat(5f / 12f, offset + wave),
            // Maximum removed from center
            Keyframe.ofFloat(6f / 12f, (2 * offset).toFloat()),
            // Moving back to the start position
            Keyframe.ofFloat(7f / 12f, offset + wave),
            Keyframe.ofFloat(8f / 12f, (3 * offset / 2).toFloat()),
            Keyframe.ofFloat(9f / 12f, offset.toFloat()),
            Keyframe.ofFloat(10f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(11f / 12f, offset - wave),
            // Back to center
            Keyframe.ofFloat(1f, 0f),
        )
    ).apply {
        this.duration = duration
        this.repeatCount = repeat
        interpolator = LinearInterpolator()
    }
}

/**
 * Diagonal shake animation.
 *
 * Combines the horizontal and vertical shake keyframes.
 *
 * @param duration The animation duration in milliseconds.
 * @param offset The amplitude of the wave.
 * @param repeat The animation repeat count (-1 to repeat infinitely).
 *
 * @return The configured [ObjectAnimator] to play.
 */
fun createDiagonalShake(
    view: View,
    duration: Long,
    offset: Int,
    repeat: Int
): ObjectAnimator {
    // repeat has no default here, unlike the horizontal and vertical shakes.
    val wave = (sqrt(3.0) / 2 * offset).toFloat()

    // Within one duration the X holder completes a full left-right cycle, while Y goes out to
    // 2·offset and back once. The combined path is a curve, not a straight diagonal.
    return ObjectAnimator.ofPropertyValuesHolder(
        view,
        // X-axis
        PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(1f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(2f / 12f, wave),
            Keyframe.ofFloat(3f / 12f, offset.toFloat()),
            Keyframe.ofFloat(4f / 12f, wave),
            Keyframe.ofFloat(5f / 12f, (offset / 2).toFloat()),
            // Center
            Keyframe.ofFloat(6f / 12f, 0f),
            // Descending to lower minimum
            Keyframe.ofFloat(7f / 12f, (-offset / 2).toFloat()),
            Keyframe.ofFloat(8f / 12f, -wave),
            Keyframe.ofFloat(9f / 12f, -offset.toFloat()),
            Keyframe.ofFloat(10f / 12f, -wave),
            Keyframe.ofFloat(11f / 12f, (-offset / 2).toFloat()),
            // Back to center
            Keyframe.ofFloat(1f, 0f),
        ),
        // Y-axis
        PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_Y,
            Keyframe.ofFloat(0f, 0f),
            // Moving away from the start position
            Keyframe.ofFloat(1f / 12f, offset - wave),
            Keyframe.ofFloat(2f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(3f / 12f, offset.toFloat()),
            Keyframe.ofFloat(4f / 12f, (3 * offset / 2).toFloat()),
            Keyframe.ofFloat(5f / 12f, offset + wave),
            // Maximum removed from center
            Keyframe.ofFloat(6f / 12f, (2 * offset).toFloat()),
            // Moving back to the start position
            Keyframe.ofFloat(7f / 12f, offset + wave),
            Keyframe.ofFloat(8f / 12f, (3 * offset / 2).toFloat()),
            Keyframe.ofFloat(9f / 12f, offset.toFloat()),
            Keyframe.ofFloat(10f / 12f, (offset / 2).toFloat()),
            Keyframe.ofFloat(11f / 12f, offset - wave),
            // Back to center
            Keyframe.ofFloat(1f, 0f),
        )
    ).apply {
        this.duration = duration
        this.repeatCount = repeat
        interpolator = LinearInterpolator()
    }
}
