/*
 * Shows a daily mood summary chart. The first non-null summary from the grandparent-scoped view
 * model reveals the chart, fills the mood score and tag views, and plays the chart's reveal
 * animation. It then compares the average of all mood numbers with the average of the first two. A
 * rise of at least 15 percent counts a percentage up beside an arrow; otherwise a fixed title
 * appears. An atomic flag makes this sequence run once per fragment instance.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSumMoodChartBinding
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DailySumMoodChartFrag : BaseVBindingFrag<MdrBratatroFragSumMoodChartBinding>() {

    private val viewModel by lazy {
        // The double-bang throws if this fragment has no parent fragment; lazy defers the lookup
        // until initData first reads it.
        parentFragment!!.getGrandparentViewModel(DailySumVM::class.java)
    }

    /**
     * Set by the first non-null summary, so later emissions of tagSumInfo do not replay the
     * animation.
     */
    private val chartShowed = AtomicBoolean()
    private var showJob: Job? = null

    // Percentage by which the overall average exceeds the average of the first two entries.
    private fun calRatioOffset(moods: List<SpeechReqTempBean>?): Float {
        var ratio = 0F
        moods?.takeIf { it.isNotEmpty() }?.also {
            val size = it.size.toFloat()
            var before = 0F
            var after = 0F
            it.forEachIndexed { index, temp ->
                if (index < 2) {
                    before += temp.number ?: 0
                }
                after += (temp.number ?: 0)
            }
            val firstCount = minOf(size, 2F)
            if (before != 0F) {
                // Example: numbers 40, 60, 80, 100 give a first-two average of 50 and an overall
                // average of 70, so 70/50 - 1 = 0.4, times 100 = 40. Null numbers count as 0, and
                // a zero first-two sum leaves the ratio at 0.
                ratio = (after / size) / (before / firstCount) - 1
                ratio *= 100
            }
        }
        return ratio
    }

    private fun showChartAnim(sumInfo: SpeechEndResult?) {
        if (sumInfo == null || chartShowed.getAndSet(true)) return
        val ratio = calRatioOffset(sumInfo.moods)
        // launchWhenResumed suspends this block whenever the fragment is not resumed.
        showJob = lifecycleScope.launchWhenResumed {
            delay(300)
            binding.lsaChart.timeoutRatio = 2F
            binding.lsaChart.visibility = View.VISIBLE
            binding.chartMood.updateScore(sumInfo.moods, null)
            binding.tagLayout.layoutTag(sumInfo.moods, null)
            val anim = binding.lsaChart.showAnim()
            if (ratio >= 15) {
                // Waits 200 ms plus the value returned by showAnim before the counter starts.
                delay(200 + anim)
                showMoodAnim(ratio)
            } else {
                showMoodTitle()
            }
        }
    }

    private suspend fun showMoodAnim(offset: Float) {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.alphaShow(0F, 200)
        binding.ivArrow.visibility = View.VISIBLE
        binding.ivArrow.alphaShow(0F, 200)
        delay(200)
        val to = offset.toInt()
        // Counts whole percentages at 10 ms each, so 40 takes about 400 ms; the exact value, such
        // as 40.5%, replaces it afterwards.
        for (i in 0 until to) {
            binding.tvUpper.text = "${i}%"
            delay(10)
        }
        binding.tvUpper.text = "${DecimalFormat("0.##").format(offset)}%"
    }

    private fun showMoodTitle() {
        binding.ivArrow.visibility = View.GONE
        binding.tvUpper.visibility = View.GONE
        binding.tvTitle.text = "心情轨迹"
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.alphaShow(0F, 200)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.tagSumInfo) {
            showChartAnim(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // INVISIBLE keeps the views' layout space, so revealing them later does not shift the
        // layout.
        binding.tvTitle.visibility = View.INVISIBLE
        binding.ivArrow.visibility = View.INVISIBLE
        binding.lsaChart.visibility = View.INVISIBLE
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragSumMoodChartBinding.inflate(inflater, viewGroup, false)
}
