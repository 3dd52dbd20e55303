/*
 * Ends the light-ball sequence once the closing fade finishes, hiding both ball views with gone()
 * and resetting the fragment's isFlying flag; start, cancel and repeat do nothing.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.Animator
import com.quanetia.cookielib.gone

class DisappearAnimatorListener(private val frag: BrataTroAstrologyTestFrag) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // 动画开始
    }

    override fun onAnimationEnd(animation: Animator) {
        // 动画结束
        frag.binding.pavLightBall.gone()
        frag.binding.ivLightBall.gone()
        frag.isFlying = false
    }

    override fun onAnimationCancel(animation: Animator) {
        // 动画取消
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 动画重复
    }

}
