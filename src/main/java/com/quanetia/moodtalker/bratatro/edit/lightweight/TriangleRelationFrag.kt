/*
 * Plays a staged intro that draws a three-point relation diagram, then cycles a description
 * callout among its three sides. Its content comes from the activity-shared SpeechVM's triangle
 * analysis, or from fixed default labels when none is present. initView hides everything and wires
 * three tap areas, and initData starts showContentAnim. That coroutine fades in points, labels and
 * arcs in sequence, then starts the auto-cycle loop. showJob, descJob and autoClickJob are
 * launched in lifecycleScope and cancelled by hand in onDestroyView, so none of them outlives the
 * view.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper.getCyclicItem
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightTriangleRelationBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingTriangleAnalysisBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class TriangleRelationFrag : BaseVBindingFrag<MdrEditLightTriangleRelationBinding>() {

    /**
     * Scoped to rootActivity, so speechAnalysis, hideFlower and changeImageryLoc are shared with
     * the host activity's other screens.
     */
    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    /**
     * Descriptions indexed by side: 0 is relation12 (RIGHT), 1 is relation23 (BOTTOM), 2 is
     * relation31 (LEFT); it stays empty until setData runs.
     */
    private val descList = arrayListOf<String>()
    private var descJob: Job? = null

    enum class DescGravity {
        LEFT, RIGHT, BOTTOM
    }

    /**
     * Starts at LEFT, and tvDesc initially holds relation31, the LEFT text, so a LEFT request is
     * ignored until another side has been shown.
     */
    private var curGravity: DescGravity = DescGravity.LEFT

    private var showJob: Job? = null
    private var autoClickJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)


        // Any leftover intro job is dropped so the showJob guard in showContentAnim lets a fresh
        // intro start for this view.
        showJob?.cancel()
        showJob = null

        // A later emission refreshes the texts but cannot replay the intro while showJob is still
        // set.
        observe(viewModel.speechAnalysis) {
            if (it == null) return@observe
            it.triangleAnalysis?.run {
                setData(this)
                showContentAnim()
            }
        }
        // Checks the current value directly; when it is null, the defaults are shown and the intro
        // still plays.
        val triangle = viewModel.speechAnalysis.value?.triangleAnalysis

        if (triangle == null) {
            // 没有分析数据时显示默认内容
            binding.tvTop.text = "自己的意志"
            binding.tvLeft.text = "社会形势"
            binding.tvRight.text = "旁人期待"
            binding.tvDesc.text = "你痛苦的是感受到世界和理想的差距"
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        initViewsVisibility()

        // Any manual tap stops the auto-cycle for the rest of this view's life; nothing restarts
        // it.
        binding.clickLeft.setOnClickListener {
            cancelAutoClick()
            animateShowDesc(DescGravity.LEFT)
        }

        binding.clickRight.setOnClickListener {
            cancelAutoClick()
            animateShowDesc(DescGravity.RIGHT)
        }

        binding.clickBottom.setOnClickListener {
            cancelAutoClick()
            animateShowDesc(DescGravity.BOTTOM)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // lifecycleScope follows the fragment rather than its view, so these jobs would otherwise
        // keep touching the old binding after the view is destroyed.
        showJob?.cancel()
        showJob = null
        descJob?.cancel()
        descJob = null
        cancelAutoClick()

        // Undoes the hideFlower(true) posted when the intro starts.
        viewModel.hideFlower.postValue(false)
    }

    /**
     * Only the visuals start invisible; the tap areas stay active, so a tap can reach
     * animateShowDesc before the intro finishes.
     */
    private fun initViewsVisibility() {
        binding.pointTop.alpha = 0f
        binding.pointLeft.alpha = 0f
        binding.pointRight.alpha = 0f
        binding.tvTop.alpha = 0f
        binding.tvLeft.alpha = 0f
        binding.tvRight.alpha = 0f
        binding.lineArrow.alpha = 0f
        binding.tvDesc.alpha = 0f
    }

    private fun cancelAutoClick() {
        autoClickJob?.cancel()
        autoClickJob = null
    }

    private fun setData(data: HealingTriangleAnalysisBean) {
        binding.tvTop.text = data.point1
        binding.tvLeft.text = data.point2
        binding.tvRight.text = data.point3
        binding.tvDesc.text = data.relation31
        descList.clear()
        descList.add(data.relation12 ?: "")
        descList.add(data.relation23 ?: "")
        descList.add(data.relation31 ?: "")
    }

    private fun showContentAnim() {
        // The isAdded check and the showJob check make the intro run at most once per view, even
        // if both initData paths call it.
        if (!isAdded || showJob != null) return
        showJob = lifecycleScope.launch {

            viewModel.hideFlower.postValue(true)

            delay(200.milliseconds)

            viewModel.changeImageryLoc(14)

            delay(600.milliseconds)

            animatePointAppear(binding.pointTop)
            delay(300.milliseconds)
            blinkView(binding.pointTop, 1)

            delay(200.milliseconds)

            animateTextAppear(binding.tvTop)

            delay(400.milliseconds)

            // Sweeps are cumulative targets: the outline is drawn in three steps, ending at 360,
            // and each step is followed by the next vertex's point and label.
            animateArcTo(131.6f, 500)

            animatePointAppear(binding.pointRight)
            delay(200.milliseconds)
            blinkView(binding.pointRight, 1)

            delay(200.milliseconds)

            animateTextAppear(binding.tvRight)

            delay(400.milliseconds)

            animateArcTo(229f, 500)

            delay(300.milliseconds)
            animatePointAppear(binding.pointLeft)
            delay(200.milliseconds)
            blinkView(binding.pointLeft, 1)

            delay(200.milliseconds)

            animateTextAppear(binding.tvLeft)

            delay(400.milliseconds)

            animateArcTo(360f, 500)

            delay(300.milliseconds)

            // Reached roughly 5.5 s after launch, assuming animDuration matches the 500 ms passed
            // to each arc step.
            startAutoClickLoop()
        }
    }

    /**
     * 自动切换点击
     *
     */
    private fun startAutoClickLoop() {
        // The first step shows RIGHT, because LEFT is already current, then BOTTOM and LEFT, one
        // every 4000 ms; index keeps growing and getCyclicItem maps it onto bottom_list.
        autoClickJob = lifecycleScope.launch {
            val bottom_list = listOf(
                DescGravity.RIGHT,
                DescGravity.BOTTOM,
                DescGravity.LEFT,
            )
            var index = 0
            while (true) {
                val curItem = getCyclicItem(bottom_list, index)
                animateShowDesc(curItem)
                index++
                delay(4000)
            }
        }
    }

    /**
     * 视图闪动 times 次
     *
     */
    private suspend fun blinkView(view: View, times: Int) {
        // The 300 ms delay equals the animator duration, so the caller resumes only after each
        // blink finishes.
        repeat(times) {
            val animator =
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f)
                    .apply { duration = 300 }
            animator.start()
            delay(300.milliseconds)
        }
    }

    /**
     * 三角边绘制到目标角度
     *
     */
    private suspend fun animateArcTo(targetSweep: Float, duration: Long) {
        binding.vTriangle.animateTo(
            targetSweep,
            duration
        )
        // Waits for the view's own animDuration rather than the duration argument, plus 80 ms of
        // slack before the next vertex appears.
        delay((binding.vTriangle.animDuration + 80).milliseconds)
    }

    /**
     * 展示点展示
     *
     */
    private fun animatePointAppear(view: View) {
        // Not a suspend function: alpha and scale grow together over 300 ms, and the caller
        // supplies the delays.
        view.alpha = 0f
        view.scaleX = 0f
        view.scaleY = 0f
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnim.duration = 300
        alphaAnim.start()
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        scaleXAnim.duration = 300
        scaleXAnim.interpolator = DecelerateInterpolator()
        scaleXAnim.start()

        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        scaleYAnim.duration = 300
        scaleYAnim.interpolator = DecelerateInterpolator()
        scaleYAnim.start()
    }

    /**
     * 文案描述
     *
     */
    private suspend fun animateTextAppear(view: View) {
        val anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        anim.duration = 360
        anim.start()
        // Suspends for the fade length so the sequence continues after the text is fully visible.
        delay(360.milliseconds)
    }

    private suspend fun animateDesc() {
        // 描述线 出现  闪一次
        blinkView(binding.lineArrow, 1)
        // Together with the blink's own 300 ms, the text starts fading in about 600 ms after the
        // arrow reappears.
        delay(300.milliseconds)
        animateTextAppear(binding.tvDesc)
    }

    /**
     * 描述出现
     *
     */
    private fun animateShowDesc(gravity: DescGravity) {

        if (curGravity == gravity) return
        curGravity = gravity

        // Cancelling the previous job means the latest request wins and two swaps never
        // interleave.
        descJob?.cancel()
        descJob = lifecycleScope.launch {

            binding.tvDesc.animate()
                .alpha(0f)
                .setDuration(240)
                .start()
            // The fades overlap: the arrow starts fading 160 ms in, and the text and position swap
            // happens at 400 ms, once both fades are done.
            delay(160.milliseconds)
            // 隐藏
            binding.lineArrow.animate()
                .alpha(0f)
                .setDuration(200)
                .start()

            delay(240.milliseconds)
            when (gravity) {
                DescGravity.LEFT -> {
                    // getOrNull returns null while descList is empty, as with the default content,
                    // which leaves the description blank.
                    binding.tvDesc.text = descList.getOrNull(2)
                    binding.lineArrow.setImageResource(R.drawable.thought_light_triangle_arrow)
                    binding.lineArrow.scaleX = 1f
                    binding.lineArrow.translationX = (-83f).dp
                    binding.lineArrow.translationY = (-5f).dp
                    binding.tvDesc.translationX = (-99f).dp
                    binding.tvDesc.translationY = (-54f).dp
                }

                DescGravity.RIGHT -> {
                    binding.tvDesc.text = descList.getOrNull(0)
                    binding.lineArrow.setImageResource(R.drawable.thought_light_triangle_arrow)
                    // A scaleX of -1 mirrors the same arrow drawable so it points toward the right
                    // side.
                    binding.lineArrow.scaleX = -1f
                    binding.lineArrow.translationX = (82f).dp
                    binding.lineArrow.translationY = (-5f).dp
                    binding.tvDesc.translationX = (99f).dp
                    binding.tvDesc.translationY = (-54f).dp
                }

                DescGravity.BOTTOM -> {
                    binding.tvDesc.text = descList.getOrNull(1)
                    binding.lineArrow.setImageResource(R.drawable.thought_light_triangle_arrow_bottom)
                    binding.lineArrow.scaleX = 1f
                    binding.lineArrow.translationX = 0f
                    binding.lineArrow.translationY = (113f).dp
                    binding.tvDesc.translationX = 0f
                    binding.tvDesc.translationY = (168f).dp
                }
            }

            animateDesc()
        }
    }

    /**
     * Inflates without attaching to parent; the base fragment is expected to attach the root view
     * itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = MdrEditLightTriangleRelationBinding.inflate(inflater, parent, false)
}
