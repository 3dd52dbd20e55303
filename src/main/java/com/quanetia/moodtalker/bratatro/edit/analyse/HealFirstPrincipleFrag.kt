/*
 * Runs a staged reveal for a first-principle analysis page. The topic text types out, then the
 * keyword labels and the "before" layer fade in, and then the cover becomes tappable. A tap on the
 * cover plays an SVGA, swaps the "before" layer for the "after" layer, fades the keywords out,
 * shows the content and starts a slow auto-scroll. The cover's enabled flag gates these stages:
 * showCoverAnim enables it after 1600 ms, and dismissCover disables it on the first press.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealFirstPrincipleBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.SpeechFirstPrincipleBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HealFirstPrincipleFrag : BaseVBindingFrag<MdrBratatroFragHealFirstPrincipleBinding>() {

    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * The array index matches the keyword list position in showContentAnim, and it also sets each
     * label's animation stagger.
     */
    private val keywordViews: Array<TextView> by lazy { arrayOf(binding.tvWord1, binding.tvWord2, binding.tvWord3) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.clsPage.apply {
                // The status height becomes the page's top padding, and `!!` throws if a null
                // height is emitted.
                setPadding(paddingLeft, it!!, paddingRight, paddingBottom)
            }
        }

        observe(viewModel.speechAnalysis) {
        }

        // When the topic has finished typing, the keyword and cover stage starts.
        binding.tvTopic.setTextEndListener(SafeTask(this) {
            showCoverAnim()
        })
    }

    /**
     * Keeps the running scroll job so that a repeat call can cancel it before launching a new one.
     */
    private var scrollJob: Job? = null

    private fun delayAutoScroll() {
        // If the content already fits the viewport there is nothing to scroll, so no job starts.
        if (binding.tvContent.measuredHeight <= binding.sclContent.measuredHeight) {
            return
        }
        scrollJob?.cancel()
        // The block only runs while the fragment is resumed, and it waits 1600 ms before the first
        // step.
        scrollJob = lifecycleScope.launchWhenResumed {
            delay(1600)
            while (isActive) {
                // The limit is recomputed on each pass, and each step moves 2 px every 30 ms. For
                // example, with content 1000 and viewport 600 the limit is 400, so from scrollY
                // 399 the next target is 401, which gets clamped to 400.
                val scrollMax = binding.tvContent.measuredHeight - binding.sclContent.measuredHeight
                val scroll = binding.sclContent.scrollY + 2
                if (scroll >= scrollMax) {
                    binding.sclContent.smoothScrollTo(0, scrollMax)
                    delay(30)
                    // Cancelling its own job makes isActive false, which ends the loop.
                    scrollJob?.cancel()
                } else {
                    binding.sclContent.smoothScrollTo(0, scroll)
                    delay(30)
                }
            }
        }
    }

    private fun dismissCover() {
        // Disabling the cover first makes later touches fall through while the SVGA plays.
        binding.asiCover.isEnabled = false
        binding.asiCover.openAssets("bratatro/analyze_first_principle_cover.svga")
        binding.llBefore.animate()
            .alpha(0f)
            .setDuration(300)
            .setStartDelay(300)
            .start()
        binding.llAfter.animate()
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(300)
            .start()
        // The keywords fade out at 100, 200 and 300 ms.
        keywordViews.forEachIndexed { index, textView ->
            textView.animate()
                .alpha(0f)
                .setDuration(300)
                .setStartDelay(100 + 100L * index)
                .start()
        }
        binding.sclContent.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
        // The cover is hidden at 900 ms, after the 300 ms delay plus 300 ms fades have finished.
        safeRunOnMainDelay({
            binding.asiCover.hide()
        }, 900)
        delayAutoScroll()
    }

    /**
     * Resets every layer to its starting state and fills the texts from info, so a null info
     * leaves the keywords and content empty.
     */
    private fun showContentAnim(info: SpeechFirstPrincipleBean?) {
        safeRunOnMainDelay({
            viewModel.changeImageryLoc(14)
        }, 200)
        // 初始化
        binding.tvTopic.resetText()
        binding.asiCover.setImageResource(R.drawable.heal_analyse_first_principle_cover)
        binding.asiCover.isEnabled = false
        binding.asiCover.alpha = 1f
        binding.asiCover.visibility = View.VISIBLE
        binding.llBefore.alpha = 0f
        binding.llAfter.alpha = 0f
        binding.clsChart.alpha = 1f
        binding.clsChart.alphaShow(0f)
        // getOrNull leaves a label empty when there are fewer than three keywords.
        keywordViews.forEachIndexed { index, textView ->
            textView.text = info?.keyword?.getOrNull(index)
            textView.alpha = 0f
        }
        binding.sclContent.alpha = 0f
        binding.tvContent.text = info?.bottom
        // 顶部话题动画
        info?.surficial?.takeIf { it.isNotEmpty() }?.let {
            binding.tvTopic.showText(it, true)
        } ?: showCoverAnim()
    }

    private fun showCoverAnim() {
        // The keywords start at 400, 800 and 1200 ms and the last one ends at 1600 ms, which is
        // when the cover is enabled.
        keywordViews.forEachIndexed { index, textView ->
            textView.animate()
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(400 + 400L * index)
                .start()
        }
        binding.llBefore.animate()
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(1200)
            .start()
        safeRunOnMainDelay({
            binding.asiCover.isEnabled = true
        }, 1600)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // While disabled the touch is not consumed. Once enabled, every touch is consumed but only
        // ACTION_DOWN dismisses, and dismissCover then disables the cover, so it fires once per
        // enable.
        binding.asiCover.setOnTouchListener { v, event ->
            if (!v.isEnabled) {
                return@setOnTouchListener false
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                dismissCover()
            }
            true
        }
        binding.tvTopic.setSpeedRatio(2f)
        binding.clsChart.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes false to toggleAnalyLock when the view is torn down.
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealFirstPrincipleBinding =
        MdrBratatroFragHealFirstPrincipleBinding.inflate(inflater, viewGroup, false)

}
