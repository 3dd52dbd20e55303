/*
 * Plays a card-style flip: an exit animator inflated from resources drives the source page while
 * an enter animator drives the target page, and both start together. The reverse flag swaps which
 * pair of animator resources is used. The start callback hangs on the enter animator and the end
 * callback on the exit animator.
 */
package com.quanetia.animator

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View

/**
 * Creates a page flip effect.
 *
 * @param sourcePage The page to be flipped.
 * @param targetPage The next page to be shown.
 * @param reverse Whether to flip the page forwards or backwards.
 */
fun Activity.flipPages(
    sourcePage: View,
    targetPage: View,
    reverse: Boolean = false,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
) {
    val enter = (AnimatorInflater.loadAnimator(
        this,
        if (reverse) R.animator.mdr_animator_flip_right_in else R.animator.mdr_animator_flip_left_in
    ) as AnimatorSet).apply {
        addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart?.invoke()
                }
            }
        )
    }

    val exit = (AnimatorInflater.loadAnimator(
        this,
        if (reverse) R.animator.mdr_animator_flip_left_out else R.animator.mdr_animator_flip_right_out
    ) as AnimatorSet).apply {
        addListener(
            object : AnimatorListenerAdapter() {
                // onEnd follows the exit animation ending, not the enter one.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            }
        )
    }

    // Camera distance is in pixels, so scaling by density keeps the perspective alike across
    // screens; density 2 gives 32000.
    val cameraDistance = resources.displayMetrics.density * 16000
    sourcePage.cameraDistance = cameraDistance
    targetPage.cameraDistance = cameraDistance

    exit.setTarget(sourcePage)
    enter.setTarget(targetPage)

    exit.start()
    enter.start()
}
