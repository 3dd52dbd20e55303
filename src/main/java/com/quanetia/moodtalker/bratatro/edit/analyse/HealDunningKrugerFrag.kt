/*
 * Runs a two-step chart reveal that first shows the "low" text of a SpeechDuckEffectBean and then
 * its "height" text, and the left and right arrow views switch between the two steps. initView
 * hides every animated view and disables both arrows. showContentAnim stores the bean, fades in
 * the chart and runs the low step without the chart animation, so the high step starts on its own
 * after 5600 ms. Each step follows the same timeline: fade-outs at 0 ms, a title swap at 320 ms,
 * text at 600 ms, the point marker at 740 ms and an arrow at 2000 ms. Both view models come from
 * rootActivity rather than from this fragment.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealDuckEffectBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.SpeechDuckEffectBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM

class HealDunningKrugerFrag : BaseVBindingFrag<MdrBratatroFragHealDuckEffectBinding>() {

    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Set only by showContentAnim, so a step run while it is null types an empty string.
     */
    private var data: SpeechDuckEffectBean? = null

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragHealDuckEffectBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.asiLeft.openAssets("bratatro/heal_arrow.svga")
        binding.asiRight.openAssets("bratatro/heal_arrow.svga")
        observe(statusVM.statusHeight) {
            binding.clsPage.run {
                // Only the top padding changes, to the emitted status height, and the other sides
                // stay as they are; a null emission throws.
                setPadding(paddingLeft, it!!, paddingRight, paddingBottom)
            }
        }
        observe(viewModel.speechAnalysis) {
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.asiLeft.setOnClickListener { showLowChart() }
        binding.asiRight.setOnClickListener { showHighChart() }

        binding.tvContent.setSpeedRatio(2F)

        // These views start invisible and both arrows start disabled, so a tap cannot start a step
        // until a reveal turns its arrow back on.
        binding.clsChart.alpha = 0F
        binding.asiPoint.alpha = 0F
        binding.ivArrow.alpha = 0F
        binding.llTitle.alpha = 0F
        binding.asiLeft.run {
            alpha = 0F
            isEnabled = false
        }
        binding.asiRight.run {
            alpha = 0F
            isEnabled = false
        }
    }

    /**
     * Posts changeImageryLoc(14) 200 ms after the chart fade-in starts, then runs the low step
     * with its static chart image.
     */
    private fun showContentAnim(info: SpeechDuckEffectBean?) {
        data = info
        safeRunOnMainDelay({
            viewModel.changeImageryLoc(14)
        }, 200)
        binding.clsChart.animate().alpha(1F).setDuration(300L).start()
        showLowChart(false)
    }

    /**
     * With chartAnim true the chart SVGA plays; with false a static drawable is set and faded in
     * instead.
     */
    private fun showHighChart(chartAnim: Boolean = true) {
        binding.asiRight.run {
            isEnabled = false
            animate().alpha(0F).setDuration(300L).start()
        }
        binding.ivArrow.alpha = 0F
        binding.llTitle.animate().alpha(0F).setDuration(300L).start()
        // The 320 ms delay is longer than the 300 ms title fade-out, so the new text appears only
        // after the old title is gone.
        safeRunOnMainDelay({
            binding.tvTitle.text = "实际上，此刻"
            binding.llTitle.alpha = 1F
            binding.llTitle.alphaShow(0F)
        }, 320)
        if (chartAnim) {
            binding.asiChart.openAssets("bratatro/analyze_duck_chart_high.svga")
        } else {
            binding.asiChart.run {
                setImageResource(R.drawable.heal_analyse_duck_chart_high)
                alpha = 1F
                alphaShow(0F)
            }
        }

        binding.asiPoint.run {
            // Clearing the marker image before changing its margins keeps the old frame from
            // flashing at the new spot until the SVGA reloads at 740 ms.
            setImageResource(0)
            alpha = 1F
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 89.dp
            params.marginEnd = 44.dp
            layoutParams = params
        }
        safeRunOnMainDelay({
            binding.asiPoint.openAssets("bratatro/analyze_duck_chart_point.svga")
            binding.ivArrow.alpha = 1F
            binding.ivArrow.alphaShow(0F)
        }, 740)
        // Clearing the text at once leaves the field empty during the 600 ms before the new text
        // is typed.
        binding.tvContent.resetText()
        safeRunOnMainDelay({
            binding.tvContent.showText(data?.height ?: "", true)

        }, 600)
        // The left arrow returns 2000 ms in, after the text has started at 600 ms, and only then
        // can it be tapped again.
        safeRunOnMainDelay({
            binding.asiLeft.run {
                alpha = 1F
                alphaShow(0F)
                isEnabled = true
            }
        }, 2000)
    }

    private fun showLowChart(chartAnim: Boolean = true) {
        binding.asiLeft.run {
            isEnabled = false
            animate().alpha(0F).setDuration(300L).start()
        }
        binding.ivArrow.alpha = 0F
        binding.llTitle.animate().alpha(0F).setDuration(300L).start()
        safeRunOnMainDelay({
            binding.tvTitle.text = "你感觉此刻..."
            binding.llTitle.alpha = 1F
            binding.llTitle.alphaShow(0F)
        }, 320)

        if (chartAnim) {
            binding.asiChart.openAssets("bratatro/analyze_duck_chart_low.svga")
        } else {
            binding.asiChart.run {
                setImageResource(R.drawable.heal_analyse_duck_chart_low)
                // With the 300 ms start delay and 300 ms duration, the static chart reaches full
                // opacity at 600 ms.
                animate().alpha(1F).setDuration(300L).setStartDelay(300).start()
            }
        }

        binding.asiPoint.run {
            setImageResource(0)
            alpha = 1F
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 33.dp
            params.marginEnd = 19.dp
            layoutParams = params
        }
        safeRunOnMainDelay({
            binding.asiPoint.openAssets("bratatro/analyze_duck_chart_point.svga")
        }, 740)
        binding.tvContent.resetText()
        safeRunOnMainDelay({
            binding.tvContent.showText(data?.low ?: "", true)
        }, 600)
        // An arrow tap passes true and turns the right arrow back on; the first reveal passes
        // false and moves to the high step on its own.
        if (chartAnim) {
            safeRunOnMainDelay({
                binding.asiRight.run {
                    animate().alpha(1F).setDuration(300L).start()
                    isEnabled = true
                }
            }, 2000)
        } else {
            safeRunOnMainDelay({ showHighChart() }, 5600)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls toggleAnalyLock(false) whenever the view is destroyed, whether or not a reveal
        // ran.
        viewModel.toggleAnalyLock(false)
    }
}
