/*
 * Fades a view from alpha 0 to 1 over the given duration and then calls onComplete.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd

// 视图淡入
internal class ViewFade(
    private val duration: Long,
    private val onComplete: () -> Unit,
    private val view: View
) {
    operator fun invoke() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@ViewFade.duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                // The view's alpha is set to 0 on the first frame, whatever its current value is.
                view.alpha = progress
            }
            // doOnEnd also fires when the animation is cancelled, so onComplete runs in either
            // case.
            doOnEnd { onComplete() }
            start()
        }
    }
}
