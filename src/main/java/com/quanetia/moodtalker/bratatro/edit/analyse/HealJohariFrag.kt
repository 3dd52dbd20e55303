/*
 * Shows the johariWindow part of a speech analysis as a four-quadrant chart, filling the known,
 * blind, hidden and potential texts and then revealing the quadrants one by one behind SVGA
 * divider-line animations. initView hides everything, and each non-null result from
 * SpeechVM.speechAnalysis restarts showContentAnim. A new result cancels any running reveal, so
 * two sequences never interleave. Both view models are taken from rootActivity rather than this
 * fragment, and toggleAnalyLock(false) is sent when the view is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealJohariBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingJohariBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealJohariFrag : BaseVBindingFrag<MdrBratatroFragHealJohariBinding>() {

    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Holds the running reveal coroutine so the next result can cancel it; null until the first
     * result.
     */
    private var animJob: Job? = null

    /**
     * Zero alpha on the chart and all four quadrants, so nothing from a previous result stays
     * visible before a new reveal.
     */
    private fun resetLayout() {
        binding.clsChart.alpha = 0f
        binding.qdKnow.alpha = 0f
        binding.qdBlind.alpha = 0f
        binding.qdHidden.alpha = 0f
        binding.qdUnknown.alpha = 0f
    }

    /**
     * All texts are set up front while the views are hidden, and the coroutine only changes
     * visibility; a null item passes null to every quadrant.
     */
    private fun showContentAnim(item: HealingJohariBean?) {
        resetLayout()
        binding.qdKnow.showContent(item?.known)
        binding.qdBlind.showContent(item?.blind)
        binding.qdHidden.showContent(item?.hidden)
        binding.qdUnknown.showContent(item?.potential)
        binding.clsChart.alpha = 1f
        binding.clsChart.alphaShow(0f, 300)
        animJob?.cancel()
        // Draw the divider lines, then reveal the four quadrants one after another
        animJob = lifecycleScope.launchWhenResumed {
            // The sequence lasts about 9560 ms: a 400 ms lead-in, four 1340 ms line animations,
            // four 500 ms quadrant fades and three 600 ms gaps. launchWhenResumed pauses it while
            // the fragment is not resumed.
            delay(100)
            viewModel.changeImageryLoc(14)
            delay(300)
            binding.verTop.openAssets("bratatro/analyze_johari_tab_ver.svga")
            binding.horLeft.openAssets("bratatro/analyze_johari_tab_hor.svga")
            delay(1340)
            // Resource id 0 clears the finished line animation so the same view can replay a
            // stroke later.
            binding.verTop.setImageResource(0)
            binding.horLeft.setImageResource(0)
            binding.qdKnow.alpha = 1f
            // The quadrant box fades in with its text hidden; the text fades in 500 ms later.
            binding.qdKnow.textView?.alpha = 0f
            binding.qdKnow.alphaShow(0f, 420)
            delay(500)
            binding.qdKnow.textView?.alpha = 1f
            binding.qdKnow.textView?.alphaShow(0f, 420)
            delay(200 * 3)
            // Each quadrant pairs one vertical and one horizontal stroke: top-left, top-right,
            // bottom-left, bottom-right.
            binding.verTop.openAssets("bratatro/analyze_johari_tab_ver.svga")
            binding.horRight.openAssets("bratatro/analyze_johari_tab_hor.svga")
            delay(1340)
            binding.verTop.setImageResource(0)
            binding.horRight.setImageResource(0)
            binding.qdBlind.alpha = 1f
            binding.qdBlind.textView?.alpha = 0f
            binding.qdBlind.alphaShow(0f, 420)
            delay(500)
            binding.qdBlind.textView?.alpha = 1f
            binding.qdBlind.textView?.alphaShow(0f, 420)
            delay(200 * 3)
            binding.verBottom.openAssets("bratatro/analyze_johari_tab_ver.svga")
            binding.horLeft.openAssets("bratatro/analyze_johari_tab_hor.svga")
            delay(1340)
            binding.verBottom.setImageResource(0)
            binding.horLeft.setImageResource(0)
            binding.qdHidden.alpha = 1f
            binding.qdHidden.textView?.alpha = 0f
            binding.qdHidden.alphaShow(0f, 420)
            delay(500)
            binding.qdHidden.textView?.alpha = 1f
            binding.qdHidden.textView?.alphaShow(0f, 420)
            delay(200 * 3)
            binding.verBottom.openAssets("bratatro/analyze_johari_tab_ver.svga")
            binding.horRight.openAssets("bratatro/analyze_johari_tab_hor.svga")
            delay(1340)
            binding.verBottom.setImageResource(0)
            binding.horRight.setImageResource(0)
            binding.qdUnknown.alpha = 1f
            binding.qdUnknown.textView?.alpha = 0f
            binding.qdUnknown.alphaShow(0f, 420)
            delay(500)
            binding.qdUnknown.textView?.alpha = 1f
            binding.qdUnknown.textView?.alphaShow(0f, 420)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            // Only the top padding follows the status height; the other sides keep their current
            // padding.
            binding.clsPage.setPadding(binding.clsPage.paddingLeft, it, binding.clsPage.paddingRight, binding.clsPage.paddingBottom)
        }
        observe(viewModel.speechAnalysis) {
            // A null analysis or a missing johariWindow leaves the current display unchanged.
            it?.johariWindow?.let { data -> showContentAnim(data) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealJohariBinding =
        MdrBratatroFragHealJohariBinding.inflate(inflater, viewGroup, false)
}
