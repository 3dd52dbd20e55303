/*
 * Shows a SWOT analysis result by padding the page for the status bar height from StatusListenerVM
 * and filling a summary and four quadrants from a SpeechSwotBean. It starts with every animated
 * view hidden, then reveals each one in a timed coroutine sequence. Partway through, the sequence
 * calls changeImageryLoc on the shared SpeechVM. When the view is destroyed, the SpeechVM analysis
 * lock is released with false. resetLayout must run before any reveal so that each view's alpha
 * starts from 0.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealSwotBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.SpeechSwotBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * SWOT 分析结果页
 */
class HealSwotFrag : BaseVBindingFrag<MdrBratatroFragHealSwotBinding>() {

    private val statusVM by lazy { getViewModel<StatusListenerVM>(rootActivity) }

    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // statusBar
        observe(this, statusVM.statusHeight) { height ->
            binding.clsPage.run {
                // Only the top padding is replaced and the other sides keep their current values,
                // so each new height overrides the previous one instead of adding to it.
                setPadding(paddingLeft, height!!, paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Holds the running reveal sequence so a later call can cancel it. It is null until the first
     * call.
     */
    private var animJob : Job? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Hides everything up front so nothing appears at full opacity before the sequence reveals
        // it.
        resetLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the analysis lock each time the view goes away, even if the reveal was
        // interrupted.
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragHealSwotBinding {
        return MdrBratatroFragHealSwotBinding.inflate(inflater, viewGroup, false)
    }

    private fun resetLayout() {
        binding.run {
            tvTitle.alpha = 0f
            asiDimension.alpha = 0f

            clsChart.alpha = 0f
            qdStrength.alpha = 0f
            qdWeakness.alpha = 0f
            qdOpportunity.alpha = 0f
            qdThreat.alpha = 0f
        }
    }

    private fun showContentAnim(info: SpeechSwotBean?) {
        // Hiding the views again before refilling them lets a repeated call replay the whole
        // sequence from the start.
        resetLayout()

        binding.run {
            // info may be null, in which case the summary and every quadrant receive null.
            tvTitle.text = info?.summary

            qdStrength.showContent(info?.strength)
            qdWeakness.showContent(info?.weakness)
            qdOpportunity.showContent(info?.opportunity)
            qdThreat.showContent(info?.threat)

            // 分析动画
            clsChart.alpha = 1f
            clsChart.alphaShow(0f, 300)
        }

        // cancel the previous animation
        animJob?.cancel()
        // launchWhenResumed suspends these steps while the fragment is below RESUMED, and
        // lifecycleScope cancels them when it is destroyed. Summing the delays, the threat text
        // starts about 6500 ms after the call.
        animJob = lifecycleScope.launchWhenResumed {
            delay(300)
            binding.run {
                tvTitle.alpha = 1f
                tvTitle.alphaShow(0f)
            }
            // svga
            viewModel.changeImageryLoc(13)
            binding.run {
                asiDimension.alpha = 1f
                asiDimension.alphaShow(0f)
                asiDimension.openAssets("bratatro/analyze_swot_dimension.svga")
            }
            delay(800)
            // blink the inner ring
            val innerAnim = AlphaAnimation(0f, 1f).apply {
                duration = 200
                repeatCount = 2
                repeatMode = Animation.REVERSE
            }
            binding.tvInner.startAnimation(innerAnim)
            delay(800)
            binding.run {
                // Each quadrant container appears while its textView is held at 0, and the text
                // follows 500 ms later. The next quadrant starts 1100 ms after that, or later when
                // a ring blink comes between them.
                qdStrength.alpha = 1f
                qdStrength.textView?.alpha = 0f
                qdStrength.alphaShow(0f, 420)
            }
            delay(500)
            binding.run {
                qdStrength.textView?.alpha = 1f
                qdStrength.textView?.alphaShow(0f, 420)
            }
            delay(600)
            binding.run {
                qdWeakness.alpha = 1f
                qdWeakness.textView?.alpha = 0f
                qdWeakness.alphaShow(0f, 420)
            }
            delay(500)
            binding.run {
                qdWeakness.textView?.alpha = 1f
                qdWeakness.textView?.alphaShow(0f, 420)
            }
            delay(600)
            // blink the outer ring
            val outerAnim = AlphaAnimation(0f, 1f).apply {
                duration = 200
                repeatCount = 2
                repeatMode = Animation.REVERSE
            }
            binding.tvOuter.startAnimation(outerAnim)
            delay(800)
            binding.run {
                qdOpportunity.alpha = 1f
                qdOpportunity.textView?.alpha = 0f
                qdOpportunity.alphaShow(0f, 420)
            }
            delay(500)
            binding.run {
                qdOpportunity.textView?.alpha = 1f
                qdOpportunity.textView?.alphaShow(0f, 420)
            }
            delay(600)
            binding.run {
                qdThreat.alpha = 1f
                qdThreat.textView?.alpha = 0f
                qdThreat.alphaShow(0f, 420)
            }
            delay(500)
            binding.run {
                qdThreat.textView?.alpha = 1f
                qdThreat.textView?.alphaShow(0f, 420)
            }

        }
    }

}
