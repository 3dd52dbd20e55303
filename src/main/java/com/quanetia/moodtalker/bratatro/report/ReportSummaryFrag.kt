/*
 * Plays an animated summary of a weekly speech report. It fills text views from the detailInfo of
 * a WeekReportVM obtained through getParentViewModel, hides every animated view in initView, and
 * once resumed reveals the views one after another with fades and slides. Tags are revealed only
 * if their text is non-empty, so the observer must have set them before the sequence reaches the
 * tag step. The analysis text is then typed out character by character. Finally the whole root
 * slides up and fades, and stepIncrement is called on the view model.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportSummaryBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReportSummaryFrag : BaseVBindingFrag<MdrBratatroFragReportSummaryBinding>() {

    /**
     * Resolved lazily on first access, in initData, so the lookup runs once.
     */
    private val viewModel by lazy {
        getParentViewModel(WeekReportVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing healNumber shows "0". Tags past the end of the list get null text, which
        // startShowAnim treats as empty, so those tags stay hidden.
        observe(viewModel.detailInfo) { it: SpeechWeekReportBean ->
            binding.tvAmount.text = (it.healNumber ?: 0).toString()
            binding.tvTag1.text = it.tagList?.getOrNull(0)
            binding.tvTag2.text = it.tagList?.getOrNull(1)
            binding.tvTag3.text = it.tagList?.getOrNull(2)
        }
        // Called right after the observer is registered, but the sequence itself waits until the
        // fragment is resumed.
        startShowAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Hiding runs here so nothing flashes before its animation starts.
        resetView()
    }

    private fun resetView(){
        // All views use invisible rather than gone, so the layout keeps their space and no view
        // shifts when a later one appears.
        binding.ivBack.isInvisible = true
        binding.ivTitle.isInvisible = true
        binding.tvAmount.isInvisible = true
        binding.ivWord.isInvisible = true
        binding.tvTag1.isInvisible = true
        binding.tvTag2.isInvisible = true
        binding.tvTag3.isInvisible = true
        binding.sclContent.isInvisible = true
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragReportSummaryBinding {
        return MdrBratatroFragReportSummaryBinding.inflate(inflater, container, false)
    }

    private fun startShowAnim(){
        // The delays build a fixed timeline. The back image runs from 0 to 600 ms, the title
        // starts at 600, the amount at 1000, the word at 1300 and the first tag at 1900 ms. Each
        // shown tag adds 800 ms.
        lifecycleScope.launchWhenResumed {
            binding.ivBack.isInvisible = false
            val animSet1 = AnimatorSet()
            ObjectAnimator.ofFloat(binding.ivBack, "translationY", -36f.getDp(), 0f).let {
                animSet1.playTogether(it, ObjectAnimator.ofFloat(binding.ivBack, "alpha", 0.3f, 1f))
            }
            animSet1.duration = 600L
            animSet1.start()
            delay(600L)
            binding.ivTitle.isInvisible = false
            binding.ivTitle.alphaShow(0f, 500L)
            delay(400L)
            binding.tvAmount.isInvisible = false
            binding.tvAmount.alphaShow(0f, 500L)
            delay(300L)
            binding.ivWord.isInvisible = false
            binding.ivWord.alphaShow(0f, 500L)
            delay(600L)
            // Tag text is read at this moment, about 1.9 s after resume, not when the data
            // arrives.
            if (!binding.tvTag1.text.isNullOrEmpty()) {
                binding.tvTag1.isInvisible = false
                val animSet = AnimatorSet()
                ObjectAnimator.ofFloat(binding.tvTag1, "translationX", -36f.getDp(), 0f).let {
                    animSet.playTogether(it, ObjectAnimator.ofFloat(binding.tvTag1, "alpha", 0.3f, 1f))
                }
                animSet.duration = 600L
                animSet.start()
                delay(800L)
            }
            if (!binding.tvTag2.text.isNullOrEmpty()) {
                binding.tvTag2.isInvisible = false
                val animSet = AnimatorSet()
                // The second tag slides in from the right with a positive offset, while the first
                // and third slide in from the left.
                ObjectAnimator.ofFloat(binding.tvTag2, "translationX", 36f.getDp(), 0f).let {
                    animSet.playTogether(it, ObjectAnimator.ofFloat(binding.tvTag2, "alpha", 0.3f, 1f))
                }
                animSet.duration = 600L
                animSet.start()
                delay(800L)
            }
            if (!binding.tvTag3.text.isNullOrEmpty()) {
                binding.tvTag3.isInvisible = false
                val animSet = AnimatorSet()
                ObjectAnimator.ofFloat(binding.tvTag3, "translationX", -36f.getDp(), 0f).let {
                    animSet.playTogether(it, ObjectAnimator.ofFloat(binding.tvTag3, "alpha", 0.3f, 1f))
                }
                animSet.duration = 600L
                animSet.start()
                delay(800L)
            }
            binding.sclContent.isInvisible = false
            // With the single-space fallback, lastIndex is 0, so the loop runs once and shows a
            // space.
            val analyzeContent = viewModel.detailInfo.value?.analyzeContent ?: " "
            val stringBuilder = StringBuilder()
            // Typewriter effect: reveal the analysis text one character at a time
            for (i in 0 .. analyzeContent.lastIndex) {
                stringBuilder.append(analyzeContent[i])
                withContext(Dispatchers.Main) {
                    binding.tvContent.text = stringBuilder
                }
                // At 120 ms per character, a 50-character analysis takes 6 s to type out.
                delay(120L)
            }
            delay(600L)
            val animSet2 = AnimatorSet()
            // The root view is animated, so the whole summary leaves the screen together.
            ObjectAnimator.ofFloat(binding.root, "translationY", 0f, -36f.getDp()).let {
                animSet2.playTogether(it, ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f))
            }
            animSet2.duration = 500L
            animSet2.start()
            delay(500L)
            // This runs only after the 500 ms exit animation has finished, so the next step begins
            // once the summary has faded out.
            viewModel.stepIncrement()
        }
    }
}
