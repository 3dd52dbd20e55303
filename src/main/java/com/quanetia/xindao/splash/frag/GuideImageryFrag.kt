/*
 * Plays the guide's character animation for each step reported by the parent view model's
 * guideStep. Step 1 scales and moves the parent view from startRect to centerRect while the
 * animation assets change. Step 2 changes the asset and eases the view back to its untransformed
 * place. Any other step fades the view out. animJob links the steps, because step 2 cancels
 * whatever step 1 still has pending.
 */
package com.quanetia.xindao.splash.frag

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.util.dp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.splash.databinding.MdrSplashFragGuideImageryBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.AppLogger

class GuideImageryFrag : BaseVBindingFrag<MdrSplashFragGuideImageryBinding>() {

    private val viewModel by lazy { getParentViewModel(SplashGuideVM::class.java) }

    /**
     * 形象淡出后隐藏
     */
    private fun disappearAnim() {
        // Fades only a visible root, then sets it to INVISIBLE, so the view keeps its space in the
        // layout.
        if (binding.root.visibility == View.VISIBLE) {
            binding.root.alphaHide(0f, 500) {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Holds the coroutine of the latest step so that showSecondAnim can stop an unfinished first
     * step.
     */
    private var animJob: Job? = null

    /**
     * 第一步：从起始位置缩放平移到中心，并播放形象动画
     */
    private fun showFirstAnim() {
        // launchWhenResumed suspends the block while the fragment is not resumed, so the views it
        // touches are available.
        animJob = lifecycleScope.launchWhenResumed() {
            val parentView = binding.root.parent as View
            val startRect = viewModel.startRect

            // calViewRect is given centerRect as its target, and the end rectangle is then read
            // back from centerRect.
            viewModel.calViewRect(parentView, viewModel.centerRect)
            val endRect = viewModel.centerRect
            val log = "showFirstAnim, $startRect $endRect"
            AppLogger.tag("").d(log)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(log)
            }

            // Both widths have a floor before dividing. A 120dp start against a 300dp end gives
            // 240dp/300dp = 0.8, so the view starts at 80% size.
            val startScale = startRect.width().coerceAtLeast(240.dp) / endRect.width()
                .coerceAtLeast(150.dp).toFloat()
            val startCenterX = startRect.left + startRect.width() / 2f
            val startCenterY = startRect.top + startRect.height() / 2f

            val endCenterX = endRect.left + endRect.width() / 2f
            val endCenterY = endRect.top + endRect.height() / 2f

            // Moves the parent's center onto the start center. Animating translation back to 0
            // then makes the view travel from the start rectangle to the center.
            val translationXStart = startCenterX - endCenterX
            val translationYStart = startCenterY - endCenterY

            parentView.scaleX = startScale
            parentView.scaleY = startScale

            parentView.translationX = translationXStart
            parentView.translationY = translationYStart

            binding.pavImagery.openAssets("splash/bear_greet.svga")
            binding.pavImagery.visibility = View.VISIBLE

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(parentView, "translationX", translationXStart, 0f),
                ObjectAnimator.ofFloat(parentView, "translationY", translationYStart, 0f),
                ObjectAnimator.ofFloat(parentView, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(parentView, "scaleY", startScale, 1f)
            )
            animatorSet.duration = 600L
            animatorSet.start()


            // 300ms is halfway through the 600ms set, so popEvent fires mid-flight.
            delay(300L)

            viewModel.popEvent.postEvent(1)

            // Together the delays reach 800ms, after the movement ends, before the plate fades in
            // and the next asset plays.
            delay(500L)

            binding.ivPlate.visibility = View.VISIBLE
            binding.ivPlate.alphaShow(0f)

            binding.pavImagery.openAssets("splash/bear_record.svga")

        }
    }

    /**
     * 第二步：切换形象动画并复位到中心
     */
    private fun showSecondAnim() {
        // Cancels a first step still waiting in a delay, so it cannot later replace this step's
        // asset with the bear_record one.
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenResumed() {
            binding.pavImagery.openAssets("splash/deer_think.svga")
            binding.pavImagery.visibility = View.VISIBLE
            binding.ivPlate.visibility = View.VISIBLE
            binding.ivPlate.alpha = 1f

            val parentView = binding.root.parent as View

            // Computes centerRect only when it is still empty, for example when step 1 never ran.
            if (viewModel.centerRect.width() <= 0) {
                viewModel.calViewRect(parentView, viewModel.centerRect)
            }
            val endRect = viewModel.centerRect
            val log = "showFirstAnim, $endRect"
            AppLogger.tag("").d(log)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(log)
            }

            val animatorSet = AnimatorSet()
            // Starts from the current translation and scale, so the reset works whether step 1
            // finished, was cut off, or never moved the view.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    parentView,
                    "translationX",
                    parentView.translationX,
                    0f
                ),
                ObjectAnimator.ofFloat(parentView, "translationY", parentView.translationY, 0f),
                ObjectAnimator.ofFloat(parentView, "scaleX", parentView.scaleX, 1f),
                ObjectAnimator.ofFloat(parentView, "scaleY", parentView.scaleY, 1f)

            )
            animatorSet.duration = 600L
            animatorSet.start()

        }
    }

    /**
     * 根据引导步骤播放对应动画
     */
    private fun showTalkerAnim(step: Int) {
        // Steps other than 1 and 2, including 0, fade the view out.
        when(step) {
            1 -> showFirstAnim()
            2 -> showSecondAnim()
            else -> disappearAnim()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.guideStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Reacts only to the first value or a real change, so a repeated step does not
                // restart its animation.
                if (oldOne == null || oldOne != newOne) {
                    showTalkerAnim(newOne)
                }
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Keeps the animation view and the plate hidden until a step shows them.
        binding.pavImagery.visibility = View.INVISIBLE
        binding.ivPlate.visibility = View.INVISIBLE
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrSplashFragGuideImageryBinding {
        // Passing false inflates the layout without adding it to viewGroup.
        return MdrSplashFragGuideImageryBinding.inflate(inflater, viewGroup, false)
    }
}
