/*
 * Runs when the ball's flight animation ends: it loads the selected-star PAG asset into the
 * light-ball view, lights the target star in the star container with the clicked item's star data
 * and reports the new lit count to the view model. It then fades and enlarges the small ball, and
 * the DisappearAnimatorListener attached to that fade finishes the sequence.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel

class ContinueAnimationListener(
    private val frag: BrataTroAstrologyTestFrag,
    private val itemData: BrataTroAstrologyTestStarSectionModel,
    private val targetStarIndex: Int,
    private val hasHeader: Boolean,
    private val preItemData: BrataTroAstrologyTestStarSectionModel
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {

        frag.binding.pavLightBall.show()
        frag.binding.pavLightBall.openAssets("memory/memory_astrology_test_selected.pag")
        frag.binding.pavLightBall.setLoops(1)
        // 动画结束时才设置星星点亮
        val starInfo = itemData.starInfo
        // Without star info no star is lit and the count is not updated, but the fade below still
        // runs, so the ball is still cleared.
        if(starInfo != null) {
            frag.binding.astrologyStarContainer.lightUpStar(
                targetStarIndex,
                starInfo.starBgUrl ?: "",
                starInfo.starUrl ?: "",
                starInfo.id,
                starInfo.starName,
                starInfo.starTextColor,
                hasHeader,
                preItemData
            )

            // 更新已点亮的星星数量
            frag.viewModel.updateStarSelectedCount(frag.binding.astrologyStarContainer.litStars.size)
        }
        // 动画结束后隐藏小球
        val scaleX = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "scaleX", 1f, 1.5f)
        val scaleY = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "scaleY", 1f, 1.5f)
        val alpha = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "alpha", 1f, 0f)
        // Scale to 1.5x and fade to zero together over 300 ms; only this set's listener hides the
        // views and ends the flight.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.duration = 300
        animatorSet.addListener(DisappearAnimatorListener(frag))
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
