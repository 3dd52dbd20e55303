/*
 * Calls finishReveal for target once the reveal view's animation ends. It does this only when the
 * animation was not cancelled and the fragment's revealingKey and activeRevealView still match
 * this listener's, so a replaced reveal is never finished.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView
import kotlin.jvm.internal.Ref

private class RevealFinishListener(
    private val cancelled: Ref.BooleanRef,
    private val revealView: MaskFrameImageView,
    private val frag: PortraitSketchFrag,
    private val key: String,
    private val target: HealingPortraitBean,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        cancelled.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // Detached first so later animate() calls on this view don't call back here.
        revealView.animate().setListener(null)
        if (!cancelled.element && frag.revealingKey == key && frag.activeRevealView === revealView) {
            frag.finishReveal(target, key)
        }
    }
}
