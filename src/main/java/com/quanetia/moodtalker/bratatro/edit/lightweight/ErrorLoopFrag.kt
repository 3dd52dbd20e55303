/*
 * Plays a staged animation of a four-node loop whenever the view model's speech analysis carries
 * an error-loop entry. setData fills the four node texts and pins the frame-animation view over
 * the focus node, then showContentAnim runs one coroutine step by step: for each node in turn it
 * fades the node in, blinks it, extends the arc a quarter further and fades in an arrow, and it
 * ends with the frame animation and a vibration. Every animator started is kept in
 * runningAnimators so reset and view teardown can cancel them. showJob stops a second run from
 * starting while one is still going.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightErrorLoopBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingErrorLoopBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorLoopFrag : BaseVBindingFrag<MdrEditLightErrorLoopBinding>() {
    private val viewModel by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Non-null while a sequence is running; showContentAnim ignores calls until its completion
     * handler sets it back to null.
     */
    private var showJob: Job? = null
    private val runningAnimators = mutableListOf<ObjectAnimator>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrEditLightErrorLoopBinding.inflate(inflater, viewGroup, false)

    /**
     * The arc view is handed the same duration that is then waited out, so the next step starts
     * only once the sweep has had its full time.
     */
    private suspend fun animateArcTo(targetSweep: Float) {
        binding.vCycle.animateTo(targetSweep, ARC_DURATION_MS)
        delay(ARC_DURATION_MS)
    }

    /**
     * Unlike animateNode this does not suspend, so the 300 ms arrow fade overlaps the delay(300)
     * that follows each call.
     */
    private fun animateArrow(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = ARROW_DURATION_MS
            interpolator = DecelerateInterpolator()
        }.also {
            it.start()
            runningAnimators.add(it)
        }
    }

    private suspend fun animateNode(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = NODE_DURATION_MS
            interpolator = DecelerateInterpolator()
        }.also {
            it.start()
            runningAnimators.add(it)
        }
        delay(NODE_DURATION_MS)
    }

    /**
     * Alpha runs 1 → 0.3 → 1 within the 400 ms, so the node ends fully visible.
     */
    private suspend fun blink(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f).apply {
            duration = BLINK_DURATION_MS
        }.also {
            it.start()
            runningAnimators.add(it)
        }
        delay(BLINK_DURATION_MS)
    }

    private fun resetContentViews() {
        // Animators are cancelled before the alphas are zeroed so that a running fade cannot write
        // alpha again afterwards.
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()

        binding.vCycle.apply {
            stopAnimation()
            reset()
            startAngle = -90f
            isClockwise = true
            animDuration = ARC_DURATION_MS
        }

        binding.tvTop.alpha = 0f
        binding.tvRight.alpha = 0f
        binding.tvBottom.alpha = 0f
        binding.tvLeft.alpha = 0f

        binding.arrowTopLeft.alpha = 0f
        binding.arrowTopRight.alpha = 0f
        binding.arrowBottomLeft.alpha = 0f
        binding.arrowBottomRight.alpha = 0f

        binding.pavDraw.alpha = 0f
        binding.pavDraw.stop()
    }

    /**
     * Null node texts become empty strings.
     */
    private fun setData(data: HealingErrorLoopBean) {
        binding.tvTop.text = data.node1 ?: ""
        binding.tvRight.text = data.node2 ?: ""
        binding.tvBottom.text = data.node3 ?: ""
        binding.tvLeft.text = data.node4 ?: ""
        // Only "1", "2" and "4" pick their own node; "3", null and any other value fall to the
        // bottom node.
        val focus = when(data.focus) {
            "1" -> binding.tvTop
            "2" -> binding.tvRight
            "4" -> binding.tvLeft
            else -> binding.tvBottom
        }
        (binding.pavDraw.layoutParams as ConstraintLayout.LayoutParams).let {
            // Tying all four edges to the focus view centres pavDraw on it, and assigning
            // layoutParams back makes the change take effect.
            it.leftToLeft = focus.id
            it.rightToRight = focus.id
            it.bottomToBottom = focus.id
            it.topToTop = focus.id
            binding.pavDraw.layoutParams = it
        }
    }

    private fun showContentAnim() {
        if (isAdded && showJob == null) {
            resetContentViews()

            // Launched in the view lifecycle scope, so the sequence is cancelled along with the
            // view.
            showJob = viewLifecycleOwner.lifecycleScope.launch {
                // 0A. 隐藏小花
                viewModel.hideFlower.postValue(true)
                delay(200)
                viewModel.changeImageryLoc(14)

                // 0B. 切换位置后等待
                delay(600)

                // 1. 顶部节点
                animateNode(binding.tvTop)
                blink(binding.tvTop)

                // 1A. 画圆弧 ①→②
                delay(300)
                animateArcTo(90f)
                animateArrow(binding.arrowTopRight)

                // 2. 右侧节点
                delay(300)
                animateNode(binding.tvRight)
                blink(binding.tvRight)

                // 2A. 画圆弧 ②→③
                delay(300)
                animateArcTo(180f)
                animateArrow(binding.arrowBottomRight)

                // 3. 底部节点
                delay(300)
                animateNode(binding.tvBottom)
                blink(binding.tvBottom)

                // 3A. 画圆弧 ③→④
                delay(300)
                animateArcTo(270f)
                animateArrow(binding.arrowBottomLeft)

                // 4. 左侧节点
                delay(300)
                animateNode(binding.tvLeft)
                blink(binding.tvLeft)

                // 4A. 画圆弧 ④→①（闭环）
                delay(300)
                animateArcTo(360f)
                animateArrow(binding.arrowTopLeft)

                // 5. 播放帧动画并震动
                delay(360)
                // With the delays above, the frames start 9660 ms after launch: 800 ms of opening
                // delays, four rounds of 400 + 400 + 300 + 800 ms, three 300 ms gaps between
                // rounds and a final 360 ms.
                binding.pavDraw.alpha = 1f
                binding.pavDraw.setFps(ANIM_AMD_FPS)
                binding.pavDraw.setLooping(false)
                binding.pavDraw.setFramesFromResources(FRAMES)
                binding.pavDraw.start()
                binding.root.vibrateEffect()
            }.also { job ->
                job.invokeOnCompletion {
                    // The handler also runs on cancellation, and the identity check keeps an old
                    // job from clearing a newer one's reference.
                    if (showJob == job) {
                        showJob = null
                    }
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A later emission during a run updates the texts and moves pavDraw, but it does not
        // restart the sequence because showJob is still set.
        observe(viewModel.speechAnalysis) {
            it?.errorLoop?.let { data ->
                setData(data)
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Everything starts hidden until data arrives.
        resetContentViews()
    }

    override fun onDestroyView() {
        // The job is cancelled before the views are stopped so that no pending step touches the
        // binding after teardown, and hideFlower is posted back to false to undo the start of the
        // sequence.
        showJob?.cancel()
        showJob = null
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
        binding.vCycle.stopAnimation()
        binding.pavDraw.stop()
        viewModel.hideFlower.postValue(false)
        super.onDestroyView()
    }

    companion object {
        private const val NODE_DURATION_MS = 400L      // 节点出现
        private const val BLINK_DURATION_MS = 400L     // 闪烁
        private const val ARC_DURATION_MS = 800L       // 圆弧动画
        private const val ARROW_DURATION_MS = 300L     // 箭头出现
        /**
         * At 16 fps the 11 frames take about 690 ms and play once, since looping is turned off
         * before start.
         */
        private val ANIM_AMD_FPS = 16                // 帧动画帧率
        private val FRAMES = listOf(
            R.drawable.sum_cards_cycle_01,
            R.drawable.sum_cards_cycle_02,
            R.drawable.sum_cards_cycle_03,
            R.drawable.sum_cards_cycle_04,
            R.drawable.sum_cards_cycle_05,
            R.drawable.sum_cards_cycle_06,
            R.drawable.sum_cards_cycle_07,
            R.drawable.sum_cards_cycle_08,
            R.drawable.sum_cards_cycle_09,
            R.drawable.sum_cards_cycle_10,
            R.drawable.sum_cards_cycle_11,
        )
    }
}
