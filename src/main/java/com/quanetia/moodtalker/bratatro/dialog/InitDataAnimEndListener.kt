/*
 * Listener for the transition animation that, on end, clears the dialog's cardAni flag and removes
 * cardCaseFrag, passing RemoveSelfCallback.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import com.quanetia.xindao.feature.base.utils.removeSelf

// 过场动画结束 去除CaseFragment
class InitDataAnimEndListener(private val dialog: DailyMoodSumDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.cardAni = false
        dialog.cardCaseFrag.removeSelf(RemoveSelfCallback)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
