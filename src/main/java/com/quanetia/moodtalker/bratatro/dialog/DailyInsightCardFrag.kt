/*
 * Shows a daily insight card whose buttons and animations are driven by the DailySumVM shared with
 * the parent. Two observers react to the ViewModel: openInsightOuter reveals the next button, and
 * tomorrowReport picks the tomorrow button's text. Tapping next fades that button out and runs
 * animateShowPreShow, which tilts the card aside, slides the preshow card in and later fades in
 * the tomorrow button. Taps on the root post insightCardNext only while both buttons are hidden,
 * and the tomorrow button posts dismissDialog.
 */
package com.quanetia.moodtalker.bratatro.dialog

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
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragDailyInsightcardBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// 日洞察-卡片
class DailyInsightCardFrag : BaseVBindingFrag<MdrBratatroFragDailyInsightcardBinding>() {

    /**
     * Lazy, so the parent's ViewModel is first looked up when an observer or click handler touches
     * it.
     */
    private val viewModel by lazy { getParentViewModel(DailySumVM::class.java) }
    /**
     * Keeps the running pre-show coroutine so a repeated call cannot start a second animation.
     */
    private var showJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Only true acts; false or null leave the button alone, and the visibility check stops
        // repeated emissions from replaying the fade.
        observe(viewModel.openInsightOuter) { isAllow ->
            if (isAllow == true) {
                binding.btnNext.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        alphaShow(0f)
                    }
                }
            }
        }
        // True shows the "see" text; false or null fall back to the default text.
        observe(viewModel.tomorrowReport) { isSubscribe ->
            binding.btnTomorrow.setText(
                if (isSubscribe == true) R.string.mdr_bratatro_insightcard_tomorrow_see
                else R.string.mdr_bratatro_insightcard_tomorrow
            )
        }

        // Runs after both observers are registered.
        viewModel.calReportTomorrow()
    }

    private fun animateShowPreShow() {
        // Returns while a run is still active, so the cancel below only clears a finished job.
        if (showJob?.isActive == true) return
        showJob?.cancel()
        // launchWhenResumed suspends the block while the fragment is below RESUMED, pausing the
        // delay and view changes.
        showJob = lifecycleScope.launchWhenResumed {
            binding.fragMemory.alphaHide(0f) { vv -> vv.visibility = View.GONE }
            val rotateCard = ObjectAnimator.ofFloat(binding.fragCard, "rotation", 0f, 4f)
            val translateCardX =
                ObjectAnimator.ofFloat(binding.fragCard, "translationX", 0f, getDp(-15f))
            // Starts the preshow card off to the right: with a 1080 px screen and getDp(303f) at
            // 909 px, the start offset is (1080 + 909) / 2 = 994.5 px.
            val translatePreShowX = ObjectAnimator.ofFloat(
                binding.fragPreshow,
                "translationX",
                ((screenWidth() + getDp(303f)) / 2).toFloat(),
                0f
            )
            val translatePreShowY =
                ObjectAnimator.ofFloat(binding.fragPreshow, "translationY", getDp(-360f), 0f)

            AnimatorSet().apply {
                playTogether(
                    rotateCard, translateCardX, translatePreShowX, translatePreShowY
                )
                // One 900 ms duration applies to all four animators, so they finish together.
                duration = 900
            }.start()

            binding.fragPreshow.visibility = View.VISIBLE

            // 1200 ms is longer than the 900 ms set, so the tomorrow button appears only after the
            // cards settle.
            delay(1200)
            binding.btnTomorrow.visibility = View.VISIBLE
            binding.btnTomorrow.alphaShow(0f)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // INVISIBLE keeps the button's layout space, so showing it later does not shift other
        // views.
        binding.btnNext.visibility = View.INVISIBLE
        binding.fragPreshow.visibility = View.GONE

        binding.btnNext.setOnClickListener {
            // Disabled first so taps during the fade-out cannot trigger the animation again.
            it.isEnabled = false
            it.alphaHide(0f) { vv -> vv.visibility = View.GONE }

            animateShowPreShow()
        }

        binding.btnTomorrow.setOnClickListener {
            viewModel.dismissDialog.postEvent(true)
        }

        binding.root.setOnClickListener {
            // Tapping while either button is showing does nothing, so a button must be used before
            // the card can advance.
            if (viewModel.canInsightNext
                && binding.btnNext.visibility != View.VISIBLE
                && binding.btnTomorrow.visibility != View.VISIBLE
            ) {
                viewModel.insightCardNext.postEvent(true)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragDailyInsightcardBinding {
        // Passes false because the fragment container attaches the root view itself.
        return MdrBratatroFragDailyInsightcardBinding.inflate(inflater, viewGroup, false)
    }
}
