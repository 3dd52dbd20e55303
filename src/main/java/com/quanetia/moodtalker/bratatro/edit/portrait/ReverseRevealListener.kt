/*
 * Hands off to hideAndLoadRevealImage, with the transition frames and a 500 ms progress fade,
 * after the reverse reveal on revealView ends. This happens only if the animation was not
 * cancelled and the fragment still reveals key through that same view. A cancel sets the shared
 * flag, so the end callback that follows does nothing.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView
import kotlin.jvm.internal.Ref

private class ReverseRevealListener(
    private val cancelled: Ref.BooleanRef,
    private val revealView: MaskFrameImageView,
    private val frag: PortraitSketchFrag,
    private val key: String,
    private val target: HealingPortraitBean,
    private val transitionFrames: List<Bitmap>,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        cancelled.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // Clears the listener, which would otherwise stay on the view's animator for later
        // animate() calls.
        revealView.animate().setListener(null)
        if (!cancelled.element && frag.revealingKey == key && frag.activeRevealView === revealView) {
            frag.hideAndLoadRevealImage(
                target = target,
                key = key,
                revealView = revealView,
                transitionFrames = transitionFrames,
                progressFadeMs = 500L,
            )
        }
    }
}
