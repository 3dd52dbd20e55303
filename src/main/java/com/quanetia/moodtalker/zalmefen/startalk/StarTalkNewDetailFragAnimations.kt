/*
 * Reveals views one after another, each with its own animator that moves it along the shared path
 * while fading it in. The suspend delay between starts staggers them, so this must run in a
 * coroutine, and onComplete fires after the last delay rather than when the final animation ends.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.delay

internal suspend fun animateViewsSequentially(
    views: List<View>,
    onComplete: () -> Unit,
    duration: Long,
    delayMillis: Long,
    direction: StarTalkNewDetailFrag.CurveDirection,
    distance: Float,
    pathMeasure: PathMeasure,
    pos: FloatArray,
    targetAlpha: Float
) {
    views.forEach { view ->
        view.visibility = View.VISIBLE
        view.alpha = 0f
        // Set initial position based on direction
        when (direction) {
            StarTalkNewDetailFrag.CurveDirection.LEFT_TO_RIGHT -> {
                view.translationX = -distance
                view.translationY = 0f
            }
            StarTalkNewDetailFrag.CurveDirection.RIGHT_TO_LEFT -> {
                view.translationX = distance
                view.translationY = 0f
            }
            StarTalkNewDetailFrag.CurveDirection.TOP_TO_BOTTOM -> {
                view.translationX = 0f
                view.translationY = -distance
            }
            StarTalkNewDetailFrag.CurveDirection.BOTTOM_TO_TOP -> {
                view.translationX = 0f
                view.translationY = distance
            }
        }
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // Every view's listener writes into the same pos array, reading it back right
                // after filling it.
                pathMeasure.getPosTan(pathMeasure.length * progress, pos, null)
                view.translationX = pos[0]
                view.translationY = pos[1]
                // Progress 0.5 with targetAlpha 0.8 gives alpha 0.4.
                view.alpha = progress * targetAlpha
            }
        }
        animator.start()
        delay(delayMillis)
    }
    onComplete()
}
