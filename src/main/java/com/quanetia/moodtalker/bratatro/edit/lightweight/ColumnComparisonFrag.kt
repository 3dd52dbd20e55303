/*
 * Shows a two-column comparison card built from the speech analysis in SpeechVM, and reveals it
 * with a timed entrance animation that plays once. initView first hides every element and shifts
 * the row containers sideways. initData then observes speechAnalysis, copies either a side-by-side
 * bean or a two-column reframe bean into the nine text views, and starts showContentAnim. The
 * animation runs as one coroutine on the view lifecycle and awaits each suspend animation helper
 * in turn. The hideFlower flag is posted true when the animation starts and false when the view is
 * destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightColumnComparisonBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingSideBySideBean
import com.quanetia.xindao.entity.speech.HealingTwoColumnReframeBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.isDevelopMode
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ColumnComparisonFrag : BaseVBindingFrag<MdrEditLightColumnComparisonBinding>() {

    private val viewModel by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Holds the entrance job once it is launched and stays non-null afterward, so later
     * speechAnalysis emissions only refresh the text and do not replay the animation.
     */
    private var showJob: Job? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrEditLightColumnComparisonBinding = MdrEditLightColumnComparisonBinding.inflate(
        inflater,
        viewGroup,
        false
    )

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Cancelling and clearing the job here lets a newly created view play the entrance again.
        showJob?.cancel()
        showJob = null

        observe(viewModel.speechAnalysis) {
            // Only SIDE_BY_SIDE and TWO_COLUMN_REFRAME are handled. A null analysis, any other
            // type, or a matching type whose bean is null leaves the views and the animation
            // untouched.
            if (it?.analyzeType == HealInteractionType.SIDE_BY_SIDE) {
                val sideBySideBean = it.sideBySide ?: return@observe
                setData(sideBySideBean)
                showContentAnim()
            } else if (it?.analyzeType == HealInteractionType.TWO_COLUMN_REFRAME) {
                val twoColumnReframeBean = it.twoColumnReframe ?: return@observe
                setData(twoColumnReframeBean)
                showContentAnim()
            }
        }

        // In develop mode, when neither bean is present, fills the views with fixed sample text so
        // the animation can be seen without analysis data.
        if (isDevelopMode() && viewModel.speechAnalysis.value?.sideBySide == null && viewModel.speechAnalysis.value?.twoColumnReframe == null) {
            // mock data
            binding.tvTitle.text = "要用积极的方式和自己对话"
            binding.tvSheetLeft.text = "不要这么说"
            binding.tvSheetRight.text = "试试这么说"
            binding.tvLeftTop.text = "我不够好"
            binding.tvRightTop.text = "我在变好"
            binding.tvLeftCenter.text = "我不够好"
            binding.tvRightCenter.text = "我在努力学习我在努力学习"
            binding.tvLeftBottom.text = "我不够好我不够好我不够好"
            binding.tvRightBottom.text = "我每天关注好事"

            lifecycleScope.launch {

                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
    }

    private fun initViewsVisibility() {
        binding.lineLeft.hideImmediately()
        binding.lineRight.hideImmediately()
        // Zeroing alpha here keeps content from flashing before showContentAnim runs. The ±60
        // offsets match the start values the slide helpers set.
        listOf(
            binding.tvTitle, binding.ivVS, binding.tvSheetLeft, binding.tvSheetRight
        ).forEach { it.alpha = 0f }
        listOf(binding.leftTop, binding.leftCenter, binding.leftBottom).forEach {
            it.alpha = 0f
            it.translationX = -60f
        }
        listOf(binding.rightTop, binding.rightCenter, binding.rightBottom).forEach {
            it.alpha = 0f
            it.translationX = 60f
        }
        listOf(
            binding.tvLeftTop, binding.tvLeftCenter, binding.tvLeftBottom,
            binding.tvRightTop, binding.tvRightCenter, binding.tvRightBottom
        ).forEach { it.alpha = 0f }
    }

    /**
     * Rows take items by index, with top, center and bottom using 0, 1 and 2. getOrNull leaves a
     * row's text null when its list is null or too short, and items past index 2 are never shown.
     */
    private fun setData(data: HealingTwoColumnReframeBean) {
        binding.tvTitle.text = data.summary
        binding.tvSheetLeft.text = data.leftTitle
        binding.tvSheetRight.text = data.rightTitle
        binding.tvLeftTop.text = data.leftItems?.getOrNull(0)
        binding.tvRightTop.text = data.rightItems?.getOrNull(0)
        binding.tvLeftCenter.text = data.leftItems?.getOrNull(1)
        binding.tvRightCenter.text = data.rightItems?.getOrNull(1)
        binding.tvLeftBottom.text = data.leftItems?.getOrNull(2)
        binding.tvRightBottom.text = data.rightItems?.getOrNull(2)
    }

    /**
     * Maps the numbered fields straight to the rows: 1, 2 and 3 become top, center and bottom,
     * with note as the title.
     */
    private fun setData(data: HealingSideBySideBean) {
        binding.tvTitle.text = data.note
        binding.tvSheetLeft.text = data.left
        binding.tvSheetRight.text = data.right
        binding.tvLeftTop.text = data.left1
        binding.tvRightTop.text = data.right1
        binding.tvLeftCenter.text = data.left2
        binding.tvRightCenter.text = data.right2
        binding.tvLeftBottom.text = data.left3
        binding.tvRightBottom.text = data.right3
    }

    private fun showContentAnim() {
        // Returns when the fragment is detached, since viewLifecycleOwner and binding are needed
        // below. Also returns when a run already exists.
        if (!isAdded) return
        if (showJob != null) return
        // Each helper suspends until its animation ends, so the delays add to the animation
        // durations. For example, the title starts after 200+600 ms, runs for 300 ms, and then 200
        // ms pass before the left header starts. Because the job is tied to the view lifecycle, it
        // is cancelled when the view is destroyed, and the helpers then cancel the running view
        // animation.
        showJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideFlower.postValue(true)
            delay(200.milliseconds)
            viewModel.changeImageryLoc(14)
            delay(600.milliseconds)
            binding.tvTitle.scaleInFromBig(duration = 300L)
            delay(200L)
            binding.tvSheetLeft.slideInFromLeft(300L)
            binding.lineLeft.startAnimation(300L)
            delay(360L)
            binding.tvSheetRight.slideInFromRight(300L)
            binding.lineRight.startAnimation(300L)
            delay(360L)
            binding.ivVS.scaleInFromBig(1.6f, 300L)
            delay(360L)
            // Within each row the container slides in fully (300 ms) before its text fades in (200
            // ms). The right side starts 100 ms after the left side finishes, and the next row
            // waits a further 300 ms.
            binding.leftTop.slideInFromLeft(300L)
            binding.tvLeftTop.fadeIn(200L)
            delay(100L)
            binding.rightTop.slideInFromRight(300L)
            binding.tvRightTop.fadeIn(200L)
            delay(300L)

            binding.leftCenter.slideInFromLeft(300L)
            binding.tvLeftCenter.fadeIn(200L)
            delay(100L)
            binding.rightCenter.slideInFromRight(300L)
            binding.tvRightCenter.fadeIn(200L)
            delay(300L)

            binding.leftBottom.slideInFromLeft(300L)
            binding.tvLeftBottom.fadeIn(200L)
            delay(100L)
            binding.rightBottom.slideInFromRight(300L)
            binding.tvRightBottom.fadeIn(200L)

        }
    }

    /**
     * Sets the start state before animating, so the motion looks the same whatever state the view
     * was in. withEndAction runs only when the animation finishes normally, so the coroutine
     * resumes there. On cancellation the view animation is cancelled and the view stays where it
     * stopped.
     */
    private suspend fun View.slideInFromLeft(duration: Long) {
        translationX = -60f
        alpha = 0f
        suspendCancellableCoroutine<Unit> {
            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    it.resume(Unit)
                }
                .start()
            it.invokeOnCancellation {
                animate().cancel()
            }
        }
    }

    /**
     * Mirror of slideInFromLeft, entering from +60 px along X.
     */
    private suspend fun View.slideInFromRight(duration: Long) {
        translationX = 60f
        alpha = 0f
        suspendCancellableCoroutine<Unit> {
            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    it.resume(Unit)
                }
                .start()
            it.invokeOnCancellation {
                animate().cancel()
            }
        }
    }

    /**
     * Shrinks the view from scale to 1 while fading it in; the default is 1.05, and the VS icon
     * uses 1.6. The overshoot interpolator briefly passes 1 before settling.
     */
    private suspend fun View.scaleInFromBig(scale: Float = 1.05f, duration: Long) {
        scaleX = scale
        scaleY = scale
        alpha = 0f

        suspendCancellableCoroutine<Unit> {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(1.2f))
                .withEndAction {
                    it.resume(Unit)
                }
                .start()
            it.invokeOnCancellation {
                animate().cancel()
            }
        }
    }

    /**
     * Resets alpha to 0 first, so the text always fades from fully transparent.
     */
    private suspend fun View.fadeIn(
        duration: Long
    ) {
        alpha = 0f
        suspendCancellableCoroutine<Unit> {
            animate()
                .alpha(1f)
                .setDuration(duration)
                .withEndAction {
                    it.resume(Unit)
                }
                .start()
            it.invokeOnCancellation {
                animate().cancel()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the hideFlower true that was posted when the animation started. postValue
        // delivers the value on the main thread later.
        viewModel.hideFlower.postValue(false)
    }
}
