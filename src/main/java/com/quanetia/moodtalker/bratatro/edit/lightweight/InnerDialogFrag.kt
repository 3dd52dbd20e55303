/*
 * Plays a staged two-voice reveal: the left avatar slides in, its bubble pops open and its text
 * streams out, and then the right side does the same. The text comes from the activity-scoped
 * SpeechVM's speechAnalysis angelDevil data, with placeholder text if there is none. initView
 * first hides every piece so that each animation starts from zero. showJob is a latch, so the
 * sequence starts once per view. Cancelling it stops whichever suspended animation is running,
 * through each helper's invokeOnCancellation.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightInnerBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingAngelDevilBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 心灵对话
 */
class InnerDialogFrag : BaseVBindingFrag<MdrEditLightInnerBinding>() {

    /**
     * A non-null value means the sequence has already started. Later data still replaces leftText
     * and rightText, but the new text only shows if the coroutine hasn't yet reached the matching
     * showText call.
     */
    private var showJob: Job? = null

    /**
     * It is obtained against rootActivity, so hideFlower and changeImageryLoc act on state shared
     * with the other screens of that activity.
     */
    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    // 完整内容
    private var leftText = "" // A内容
    private var rightText = "" // B内容

    // 渐显动画 - 带取消处理，便于在销毁时取消
    private suspend fun fadeIn(view: View, duration: Long) {
        view.alpha = 0f
        suspendCancellableCoroutine<Unit> { cont ->
            view.animate()
                .alpha(1f)
                .setDuration(duration)
                .withEndAction { cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation {
                view.animate().cancel()
            }
        }
    }

    private fun initViewsVisibility() {
        // 提升打字机文本的输出速度
        binding.tvLeft.setSpeedRatio(1.2f)
        binding.tvRight.setSpeedRatio(1.2f)
        listOf(binding.iconLeft, binding.tvLeft, binding.iconRight, binding.tvRight).forEach {
            it.alpha = 0f
        }
        // The bubbles also start at zero scale, because the scale-in helpers grow them from 0 to
        // 1.
        listOf(binding.popLeft, binding.popRight).forEach { view ->
            view.alpha = 0f
            view.scaleX = 0f
            view.scaleY = 0f
        }
    }

    // 从左侧中心缩放弹出动画
    private suspend fun scaleInFromLeft(view: View, duration: Long) {
        // With the pivot at the left edge, the bubble grows out of its left side;
        // OvershootInterpolator(1.5f) makes it pass full size briefly before settling.
        view.pivotX = 0f // 设置左侧为轴心
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 1f
        // This suspends until the end action resumes it, so the next step in showContentAnim waits
        // for the animation to finish.
        suspendCancellableCoroutine<Unit> { cont ->
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(1.5f))
                .withEndAction { cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation { view.animate().cancel() }
        }
    }

    private suspend fun scaleInFromRight(view: View, duration: Long) {
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 1f

        // The width is 0 until layout, so the pivot is set inside post; putting it at the full
        // width anchors the growth at the right edge.
        suspendCancellableCoroutine<Unit> { cont ->
            view.post {
                // 在布局完成后设置 pivotX，使其从右侧展开
                view.pivotX = view.width.toFloat()
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
                    .setInterpolator(OvershootInterpolator(1.5f))
                    .withEndAction { cont.resume(Unit) }
                    .start()
            }
            cont.invokeOnCancellation { view.animate().cancel() }
        }
    }

    private fun setData(data: HealingAngelDevilBean) {
        // A null voice becomes an empty string rather than failing.
        leftText = data.voiceA ?: ""
        rightText = data.voiceB ?: ""
    }

    private fun showContentAnim() {
        // This skips when the fragment is detached or when a run is already in progress or
        // finished for this view.
        if (!isAdded || showJob != null) return
        showJob = lifecycleScope.launch {
            // 隐藏花朵
            viewModel.hideFlower.postValue(true)
            // Timing example: the left avatar starts after 200 + 600 = 800 ms of delays, and its
            // bubble starts after its 300 ms slide plus a further 100 ms.
            delay(200.milliseconds)
            viewModel.changeImageryLoc(14)
            delay(600.milliseconds)
            // 左边头像飞入动画（从左侧飞入）
            slideInFromLeft(binding.iconLeft, 300)
            delay(100L)
            // 从左侧缩放弹出
            scaleInFromLeft(binding.popLeft, 350)
            delay(100L)
            // 释放左边的内容 使用流式输出A
            binding.tvLeft.showText(leftText, true)
            binding.tvLeft.alpha = 1f
            // This gives the left text time to stream before the right side begins.
            delay(1360L)
            // 右侧头像飞入动画（从右侧飞入）
            slideInFromRight(binding.iconRight, 300)
            delay(100L)
            // 从右侧缩放弹出
            scaleInFromRight(binding.popRight, 350)
            delay(100L)
            // 释放右边的内容 使用流式输出B
            binding.tvRight.showText(rightText, true)
            binding.tvRight.alpha = 1f
        }
    }

    private suspend fun slideInFromLeft(view: View, duration: Long) {
        val slideDistance = 80f // 滑动距离
        // translationX is in pixels, so the view starts 80 px to the left, and
        // OvershootInterpolator(0.8f) gives a milder overshoot than the bubbles.
        view.translationX = -slideDistance
        view.alpha = 0f

        suspendCancellableCoroutine<Unit> { cont ->
            view.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(0.8f))
                .withEndAction { cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation { view.animate().cancel() }
        }
    }

    private suspend fun slideInFromRight(view: View, duration: Long) {
        val slideDistance = 80f // 滑动距离
        view.translationX = slideDistance
        view.alpha = 0f

        suspendCancellableCoroutine<Unit> { cont ->
            view.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(0.8f))
                .withEndAction { cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation { view.animate().cancel() }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 重要：重建后重置门闩与任务，允许再次触发动画
        showJob?.cancel()
        showJob = null

        // 观察数据，收到则覆盖并刷新
        observe(viewModel.speechAnalysis) {
            // Every non-null angelDevil overwrites the text, but because of the latch only the
            // first one starts the animation.
            it?.angelDevil?.let { data ->
                setData(data)
                showContentAnim()
            }
        }
        // 兜底：若当前没有数据，使用占位文案展示
        if (viewModel.speechAnalysis.value?.angelDevil == null) {
            leftText = "内心声音A：内容内容内容内容内容内容内容内容内容"
            rightText = "内心声音B：内容内容内容内容内容内容内容内容内容"
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
    }

    override fun onDestroyView() {
        // The job is cancelled before super so that no further animation steps run on this view,
        // and then the flower is shown again.
        showJob?.cancel()
        super.onDestroyView()
        viewModel.hideFlower.postValue(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrEditLightInnerBinding.inflate(inflater, viewGroup, false)
}
