/*
 * Suspends the caller while a ValueAnimator runs from 0 to 1, passing each interpolated value to
 * update and resuming once the animation ends. Cancelling the coroutine cancels the animator, so
 * callers can chain or abort timeline steps with ordinary coroutine code.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun animateTimelineProgress(
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    update: (progress: Float) -> Unit
) = suspendCancellableCoroutine<Unit> { cont ->
    val anim = ValueAnimator.ofFloat(0f, 1f)
    anim.duration = duration
    anim.interpolator = interpolator
    anim.addUpdateListener {
        update(it.animatedValue as Float)
    }
    anim.addListener(object : AnimatorListenerAdapter() {
        // onAnimationEnd also fires when the animator is cancelled, so the isActive check prevents
        // resuming a continuation that was already cancelled.
        override fun onAnimationEnd(animation: Animator) {
            if (cont.isActive) {
                cont.resume(Unit)
            }
        }
    })
    cont.invokeOnCancellation {
        // The listeners are removed before cancel(), so the end callback and further progress
        // updates do not run after cancellation.
        anim.removeAllListeners()
        anim.removeAllUpdateListeners()
        anim.cancel()
    }
    // The animation is not started if the coroutine was cancelled before this block finished
    // setting up.
    if (cont.isActive) {
        anim.start()
    }
}
