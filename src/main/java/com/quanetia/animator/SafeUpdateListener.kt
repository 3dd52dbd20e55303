/*
 * Wraps a typed update callback so that it stops once its LifecycleOwner is destroyed. A lifecycle
 * observer drops the callback on DESTROYED, and the next frame then finds it null and cancels the
 * animation. The owner is held weakly, so the listener does not keep it alive. A start/end
 * listener is attached on the first frame, so the observer is re-added when the animation restarts
 * and removed when it ends.
 */
package com.quanetia.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.async.SafeLifecycleObserver
import java.lang.ref.WeakReference

class SafeUpdateListener<T>(owner: LifecycleOwner, private var update: ((T) -> Unit)?) :
    ValueAnimator.AnimatorUpdateListener {

    private val weak = WeakReference(owner)

    private val observer = object : SafeLifecycleObserver() {
        override fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // Clearing the callback here is what makes the next onAnimationUpdate cancel the
                // animator.
                update = null
            }
        }
    }

    /**
     * Ensures the start/end listener is added to the animator only once, even across many frames.
     */
    private var endWatched = false

    init {
        owner.lifecycle.addObserver(observer)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator is only known once frames arrive, so the hook is attached on the first
        // update. Its onAnimationStart therefore only fires on later starts.
        if (!endWatched) {
            endWatched = true
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(a: Animator) {
                    weak.get()?.lifecycle?.addObserver(observer)
                }

                override fun onAnimationEnd(a: Animator) {
                    weak.get()?.lifecycle?.removeObserver(observer)
                }
            })
        }
        // If the owner has already been collected, the frame is skipped without cancelling.
        val owner = weak.get() ?: return
        // CREATED or above excludes DESTROYED, so no callback runs after the owner is gone.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // once the callback has been released, stop the animation
            update?.invoke(animation.animatedValue as T)
                ?: animation.cancel()
        }
    }
}

/**
 * Registers a new SafeUpdateListener for the given owner. A null update cancels the animation on
 * its first frame.
 */
fun <T> ValueAnimator.addSafeUpdateListener(
    owner: LifecycleOwner,
    update: ((T) -> Unit)?
) = addUpdateListener(SafeUpdateListener(owner, update))
