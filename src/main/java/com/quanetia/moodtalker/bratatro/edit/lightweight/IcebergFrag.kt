/*
 * Plays a timed, staged reveal of an emotion iceberg diagram whose five text blocks come from the
 * activity-scoped SpeechVM. initView hides every part first, and initData then fills the texts,
 * from the analysis result or from built-in sample sentences, and starts one coroutine that
 * unveils the parts in order. showJob is the shared guard that keeps that sequence from running
 * twice. The sequence hides the view model's flower while it runs, and onDestroyView cancels the
 * sequence and shows the flower again.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightIcebergBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingEmotionIcebergBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch

/**
 * 冰山
 */
class IcebergFrag : BaseVBindingFrag<MdrEditLightIcebergBinding>() {

    /**
     * Resolved with rootActivity as the owner, so this fragment shares one SpeechVM with the
     * activity.
     */
    private val viewModel by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Non-null means the reveal has already started, so showContentAnim ignores later calls.
     */
    private var showJob: Job? = null

    /**
     * Suspends until the alpha animation's end action runs, so two calls in a row play back to
     * back: a title fades for 300 ms, then its description fades for 300 ms.
     */
    private suspend fun fadeIn(view: View, duration: Long) {
        view.alpha = 0f
        suspendCancellableCoroutine { cont ->
            view.animate()
                .alpha(1f)
                .setDuration(duration)
                .withEndAction { cont.resume(Unit) }
                .start()
            // Cancelling the coroutine, for example from onDestroyView, also stops the view's
            // running animation.
            cont.invokeOnCancellation { view.animate().cancel() }
        }
    }

    // 冰山水面以上部分所占的比例
    private val icebergUpperRatio = 0.31791908f

    /**
     * Runs from initView, before any data arrives, so nothing shows until the sequence reveals it.
     * The texts get alpha 0, which matches the starting value that fadeIn sets.
     */
    private fun initViewsVisibility() {
        listOf(binding.iceberg, binding.lineLand, binding.lineDown1, binding.lineDown2, binding.lineDown3)
            .forEach { it.hideImmediately() }
        listOf(
            binding.titleFacts, binding.descFacts,
            binding.titleCoping, binding.descCoping,
            binding.titleFeeling, binding.descFeeling,
            binding.titleIdea, binding.descIdea,
            binding.titleDesire, binding.descDesire,
        ).forEach { it.alpha = 0f }
    }

    private fun setData(data: HealingEmotionIcebergBean) {
        binding.descFacts.text = data.surface
        binding.descCoping.text = data.behavior
        binding.descFeeling.text = data.feeling
        binding.descIdea.text = data.belief
        binding.descDesire.text = data.need
    }

    private fun showContentAnim() {
        // If no fadeIn ran long, the whole sequence takes about 9.65 s: 800 ms before the iceberg
        // appears, then 750+600+600+450+900 ms, three stages of 1650 ms each, and a final 600 ms.
        if (!isAdded || showJob != null) return
        showJob = lifecycleScope.launch {
            // 页面动画时需隐藏画面的复用的花
            viewModel.hideFlower.postValue(true)
            delay(200.milliseconds)
            viewModel.changeImageryLoc(14)
            delay(600.milliseconds)

            // 冰山外表
            binding.iceberg.animateFromTo(0f, icebergUpperRatio, 600L)
            delay(750L)
            // 海平线
            binding.lineLand.startAnimation(450L)
            delay(600L)

            // 事实和行为
            fadeIn(binding.titleFacts, 300L)
            fadeIn(binding.descFacts, 300L)
            delay(450L)
            // 冰山完全展示
            binding.iceberg.animateFromTo(icebergUpperRatio, 1f, 750L)
            delay(900L)

            // 应对方法
            fadeIn(binding.titleCoping, 300L)
            fadeIn(binding.descCoping, 300L)
            delay(450L)
            binding.lineDown1.startAnimation(450L)
            delay(600L)

            // 感受
            fadeIn(binding.titleFeeling, 300L)
            fadeIn(binding.descFeeling, 300L)
            delay(450L)
            binding.lineDown2.startAnimation(450L)
            delay(600L)

            // 想法
            fadeIn(binding.titleIdea, 300L)
            fadeIn(binding.descIdea, 300L)
            delay(450L)
            binding.lineDown3.startAnimation(450L)
            delay(600L)

            // 渴望
            fadeIn(binding.titleDesire, 300L)
            fadeIn(binding.descDesire, 300L)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Cancels and clears any earlier job so that a recreated view can run the reveal again,
        // since onDestroyView cancels showJob but does not null it.
        showJob?.cancel()
        showJob = null

        // Each non-null iceberg result refreshes the texts, but the animation starts only on the
        // first one.
        observe(viewModel.speechAnalysis) { msg ->
            msg?.emotionIceberg?.let { info ->
                setData(info)
                showContentAnim()
            }
        }
        // With no analysis available yet, sample texts fill the views and the reveal starts
        // anyway. A result that arrives later replaces the texts without restarting the reveal.
        if (viewModel.speechAnalysis.value?.emotionIceberg == null) {
            binding.descFacts.text = "朋友答应周末陪我看电影，临时说有事来不了了"
            binding.descCoping.text = "我说没关系，然后一个人待在家里"
            binding.descFeeling.text = "我感到失落、孤独，有点被忽视"
            binding.descIdea.text = "我觉得自己不够重要，别人随时可以放弃我"
            binding.descDesire.text = "我希望能被在乎，拥有稳定的陪伴"

            val scope = lifecycleScope
            scope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
    }

    override fun onDestroyView() {
        // Cancels before super so that no animation step touches the binding after the view is
        // gone. Posting false afterwards undoes the flower hiding done when the reveal started.
        showJob?.cancel()
        super.onDestroyView()
        viewModel.hideFlower.postValue(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrEditLightIcebergBinding {
        // Passes false for attachToParent because the fragment host adds the returned view itself.
        return MdrEditLightIcebergBinding.inflate(inflater, root, false)
    }

}
