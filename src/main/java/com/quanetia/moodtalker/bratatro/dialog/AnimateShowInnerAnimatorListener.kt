/*
 * Animator listener that, once its animation ends, waits 530 ms and then calls the dialog's
 * startInnerViewMoveToCenter.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quanetia.cookielib.safeRunOnMainDelay

class AnimateShowInnerAnimatorListener(private val dialog: DailyMoodSumDialog) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // 延迟后将内层视图移到中心
        safeRunOnMainDelay(dialog, {
            dialog.startInnerViewMoveToCenter()
        }, 530)
    }
}
