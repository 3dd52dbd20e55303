/*
 * Runs onEnd after a fade-in ends, but only if the animation was not cancelled and the fragment
 * still reveals the same key through the same revealView, so a stale animation can't act on a
 * newer reveal.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView
import kotlin.jvm.internal.Ref

private class FadeInBlurListener(
    private val cancelled: Ref.BooleanRef,
    private val view: View,
    private val frag: PortraitSketchFrag,
    private val key: String,
    private val revealView: MaskFrameImageView,
    private val onEnd: () -> Unit,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        // The shared flag stays set, so the end callback that follows a cancel does nothing.
        cancelled.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animate().setListener(null).setUpdateListener(null)
        if (!cancelled.element && frag.revealingKey == key && frag.activeRevealView === revealView) {
            onEnd()
        }
    }
}
