/*
 * Holds string keys for home-tab dot types and a View extension that plays a one-off
 * rotate-and-slide shake.
 */
package com.quanetia.moodtalker.bratatro.unread.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

const val BrataTroHomeTabDotTypeMoment = "moment"

const val BrataTroHomeTabDotTypeMemory = "memory"

const val BrataTroHomeTabDotTypeTheater = "theater"

const val BrataTroHomeTabDotTypeMailbox = "mailbox"

const val BrataTroHomeTabDotTypeDiary = "diary"

fun View.startHorizontalShakeAnim() {
    // Keyframe fractions are spaced 0.2 apart, so over the 2 s duration each swing lasts 400 ms;
    // rotation alternates between -15 and 20 degrees and ends at 5, so the view stays tilted 5
    // degrees afterwards.
    val keyFrameRotate = PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        Keyframe.ofFloat(0.0f, 5f),
        Keyframe.ofFloat(0.2f, -15f),
        Keyframe.ofFloat(0.4f, 20f),
        Keyframe.ofFloat(0.6f, -15f),
        Keyframe.ofFloat(0.8f, 20f),
        Keyframe.ofFloat(1.0f, 5f)
    )
    val keyFrameTranslateX = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_X,
        Keyframe.ofFloat(0.0f, 0.0f),
        Keyframe.ofFloat(0.2f, -5f),
        Keyframe.ofFloat(0.4f, 5f),
        Keyframe.ofFloat(0.6f, -5f),
        Keyframe.ofFloat(0.8f, 5f),
        Keyframe.ofFloat(1.0f, 0.0f)
    )
    ObjectAnimator.ofPropertyValuesHolder(this, keyFrameRotate, keyFrameTranslateX)
        .apply {
            duration = 2 * 1000L
        }.start()
}
