/*
 * Starts a fade-and-slide animation on each view in list order, suspending between starts so the
 * animations begin staggered.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.delay

suspend fun animateViewsSequentially(
    views: List<View>,
    targetAlpha: Float,
    getTargetTranslationX: (View) -> Float,
    getTargetTranslationY: (View) -> Float,
    duration: Long,
    startDelay: Long
) {
    views.forEach { view ->
        view.animate()
            .alpha(targetAlpha)
            .translationX(getTargetTranslationX(view))
            .translationY(getTargetTranslationY(view))
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        // Waits only between starts, not for completion, so startDelay 100 with duration 300
        // starts the second view at 100 ms, while the first is still moving.
        delay(startDelay)
    }
}
