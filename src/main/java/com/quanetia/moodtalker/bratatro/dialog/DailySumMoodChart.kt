/*
 * Shows a mood chart for the summary result observed from DailySumVM and, when the mood rises by
 * at least 15 percent, fades in a title and arrow and counts up the percentage. onViewReady hides
 * the title, arrow and chart, and onViewInit subscribes to the result. Each result goes to
 * showChartAnim, which acts only on the first non-null one.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bratatro.binding.SumMoodChartBinding
import com.quanetia.animator.fadeBetween
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class DailySumMoodChart : BindingFragment<SumMoodChartBinding>() {

    private val viewModel by lazy { getViewModel(DailySumVM::class.java) }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): SumMoodChartBinding =
        SumMoodChartBinding.inflate(inflater, viewGroup, false)

    /**
     * Set by the first non-null result, so later emissions to the observer do not replay the
     * animations.
     */
    private val chartShowed = AtomicBoolean()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.tvTitle.visibility = View.INVISIBLE
        binding.ivArrow.visibility = View.INVISIBLE
        binding.lsaChart.visibility = View.INVISIBLE
    }

    private fun showChartAnim(result: SpeechEndResult?) {
        if (result == null) return
        if (chartShowed.getAndSet(true)) return

        val change = calculateMoodChange(result.moods)

        lifecycleScope.new {
            delay(300L)

            binding.lsaChart.setTimeoutRatio(2F)
            binding.lsaChart.isVisible = true
            binding.chartMood.setData(result.moods, null)
            binding.tagLayout.setTags(result.moods, null)

            // The returned value is used as the chart animation's length in milliseconds, so the
            // mood animation starts 200 ms after it.
            val chartAnimTime = binding.lsaChart.showAnim()

            // Changes below 15, including any fall, leave the title and arrow hidden.
            if (change >= 15F) {
                delay(chartAnimTime + 200)
                showMoodAnim(change)
            }
        }
    }

    /**
     * 计算情绪变化百分比
     */
    private fun calculateMoodChange(moods: List<SpeechReqTempBean>?): Float {
        if (moods.isNullOrEmpty()) return 0F
        val totalSize = moods.size
        var arrayM = 0F
        var arrayK = 0F
        moods.forEachIndexed { i, bean ->
            if (i < 2) arrayK += bean.number
            arrayM += bean.number
        }
        // Avoids dividing by zero when the first two numbers sum to zero.
        if (arrayK == 0F) return 0F
        // Compares the average of all numbers with the average of the first two, as a percent
        // change. For example, 10, 10, 15, 25 give (15 / 10 - 1) * 100 = 50, and a single entry
        // gives 0.
        return (arrayM / totalSize / (arrayK / minOf(totalSize, 2)) - 1) * 100F
    }

    /**
     * 情绪变化图展示动画，数字增长动画
     */
    private suspend fun showMoodAnim(offset: Float) {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.fadeBetween(
            startAlpha = 0F, duration = 200L
        )

        binding.ivArrow.visibility = View.VISIBLE
        binding.ivArrow.fadeBetween(
            startAlpha = 0F, duration = 200L
        )

        delay(200L)

        // Counts whole percents at 10 ms each, so 50 takes about half a second before the exact
        // value replaces it.
        for (i in 0 until offset.toInt()) {
            binding.tvUpper.text = "$i%"
            delay(10L)
        }

        // "0.##" keeps at most two decimals, so 23.456 shows as 23.46%.
        binding.tvUpper.text = DecimalFormat("0.##").format(offset) + "%"
    }

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        observe(viewModel.getSumResult()) { result ->
            showChartAnim(result)
        }
    }


}
