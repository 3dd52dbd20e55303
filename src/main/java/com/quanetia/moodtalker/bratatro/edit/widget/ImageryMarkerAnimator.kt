/*
 * Eases a view's translation and scale toward one target, and the target may change while a move
 * is running without restarting it. moveTo stores the target and starts a single 600 ms
 * ValueAnimator only when none is running and the view is not already there. Each frame moves the
 * view a share of the remaining gap toward whatever target is current. At the end it snaps exactly
 * onto that target. cancel drops both the animator and the target, so the next moveTo starts
 * fresh.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ImageryMarkerAnimator(private val view: View) {

    data class Target(val x: Float, val y: Float, val scale: Float)

    /**
     * A non-null animator means a move is in progress. The target is read on every frame, so later
     * moveTo calls redirect the running move.
     */
    private var animator: ValueAnimator? = null
    private var target: Target? = null

    /**
     * Uses exact float equality on all four properties.
     */
    private fun isAt(destination: Target) =
        view.translationX == destination.x && view.translationY == destination.y &&
            view.scaleX == destination.scale && view.scaleY == destination.scale

    fun cancel() {
        animator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        animator = null
        target = null
    }

    val isRunning: Boolean
        get() = animator != null

    fun moveTo(x: Float, y: Float, scale: Float) {
        val destination = Target(x, y, scale)
        // Repeating the same destination while it is running, or once the view has arrived, does
        // nothing.
        if (target == destination && (isRunning || isAt(destination))) {
            return
        }
        target = destination
        // A new target set during a run is only stored, and the running animator heads there from
        // its next frame.
        if (isRunning || isAt(destination)) {
            return
        }
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            interpolator = DecelerateInterpolator()
            var previous = 0f
            addUpdateListener {
                val destination = target ?: return@addUpdateListener
                val ratio = it.animatedValue as Float
                // deltaT is the share of the remaining progress covered this frame. Moving that
                // share of the remaining distance therefore lands on the target at ratio 1, even
                // if the target changed. For example, previous 0.5 and ratio 0.75 give 0.25 / 0.5
                // = 0.5, which closes half the gap.
                val deltaT = (if (previous >= 1f) 1f else (ratio - previous) / (1f - previous))
                    .coerceIn(0f..1f)
                view.translationX += (destination.x - view.translationX) * deltaT
                view.translationY += (destination.y - view.translationY) * deltaT
                view.scaleX += (destination.scale - view.scaleX) * deltaT
                view.scaleY += (destination.scale - view.scaleY) * deltaT
                previous = ratio
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Ignores end events from an animator that is no longer the current one.
                    if (this@ImageryMarkerAnimator.animator != animation) {
                        return
                    }
                    // Snaps exactly onto the target, removing any float drift left by the
                    // incremental steps.
                    target?.let { destination ->
                        view.translationX = destination.x
                        view.translationY = destination.y
                        view.scaleX = destination.scale
                        view.scaleY = destination.scale
                    }
                    // Clearing the animator makes isRunning false, so the next moveTo to a new
                    // target starts a new move.
                    this@ImageryMarkerAnimator.animator = null
                }
            })
        }
        animator = valueAnimator
        valueAnimator.start()
    }
}
