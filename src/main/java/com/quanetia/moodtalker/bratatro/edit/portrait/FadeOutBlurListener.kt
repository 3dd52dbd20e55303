/*
 * Finishes a fade-out for the reveal named by key. Unless the fade was cancelled or another key
 * took over, it hides the view and clears the fragment's reveal fields and prepared images. It
 * then hands target to commitRevealWhenProgressReady.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import kotlin.jvm.internal.Ref

private class FadeOutBlurListener(
    private val cancelled: Ref.BooleanRef,
    private val view: View,
    private val frag: PortraitSketchFrag,
    private val key: String,
    private val target: HealingPortraitBean,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        cancelled.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animate().setListener(null)
        // Unlike the fade-in and reveal listeners, this check matches on key only and ignores
        // activeRevealView.
        if (!cancelled.element && frag.revealingKey == key) {
            view.visibility = View.INVISIBLE
            frag.revealingKey = null
            frag.activeRevealView = null
            frag.activeRevealUsesHighlight = false
            frag.clearPreparedRevealImages()
            frag.commitRevealWhenProgressReady(target)
        }
    }
}
