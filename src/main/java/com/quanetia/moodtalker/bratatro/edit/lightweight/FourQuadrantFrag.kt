/*
 * Fills a four-quadrant layout (a summary title plus four label/content cells) from the shared
 * SpeechVM's speech analysis and plays a staged reveal. initView hides every animated view.
 * initData observes the analysis, fills the cells and starts the reveal. When no result is present
 * yet, it shows placeholder text and starts the reveal anyway. showJob lets the reveal start only
 * once per initData call. The reveal first posts hideFlower true and moves the imagery, then runs
 * the axes, quadrants, title and underlines in order. onDestroyView posts hideFlower false again.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightFourQuadrantBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingFourQuadrantBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class FourQuadrantFrag : BaseVBindingFrag<MdrEditLightFourQuadrantBinding>() {

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    private var showJob: Job? = null

    /**
     * Each axis animates for 600 ms, but the next step begins after 500 ms, so the two axes
     * overlap by about 100 ms.
     */
    private suspend fun animateAxis() {
        binding.axisX.startAnimation(600L)
        delay(500.milliseconds)
        binding.axisY.startAnimation(600L)
        delay(500.milliseconds)
    }

    /**
     * Cells appear in reading order: top-left, top-right, bottom-left, then bottom-right.
     */
    private suspend fun animateQuadrants() {
        listOf(
            binding.quadrantTopLeft,
            binding.quadrantTopRight,
            binding.quadrantBottomLeft,
            binding.quadrantBottomRight
        ).forEach {
            it.animateAppear()
        }
    }

    private suspend fun animateTitleAndLine() {
        if (binding.tvTittle.lineCount > 1) {
            val lineWidth = binding.tvTittle.layout.getLineWidth(1) // 获取第二行的宽度
            val isShort = lineWidth < 100.dp
            binding.tvTittle.gravity = if (isShort) Gravity.START else Gravity.CENTER
            binding.lineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = (lineWidth + 12.dp).toInt()
                horizontalBias = if (isShort) 0f else 0.5f
            }
        }
        binding.tvTittle.animate()
            .alpha(1f)
            .setDuration(800)
            .start()
        delay(500.milliseconds)
        // The center line only animates for a wrapped title, and the bottom line waits 600 ms for
        // it to finish. A single-line title goes straight to the bottom line.
        if (binding.tvTittle.lineCount > 1) {
            binding.lineCenter.startAnimation(600L)
            delay(600.milliseconds)
        }
        binding.lineBottom.startAnimation(600L)
    }

    /**
     * Called from initView so the reveal always starts from invisible views.
     */
    private fun initViewsVisibility() = binding.run {
        axisX.hideImmediately()
        axisY.hideImmediately()
        quadrantTopLeft.resetView()
        quadrantTopRight.resetView()
        quadrantBottomLeft.resetView()
        quadrantBottomRight.resetView()
        tvTittle.alpha = 0f
        lineCenter.hideImmediately()
        lineBottom.hideImmediately()
    }

    private fun setData(data: HealingFourQuadrantBean) = binding.run {
        tvTittle.text = data.summary
        // The plain let (not ?.let) still calls setData with null label and content when items is
        // null or has fewer entries, so those cells are cleared rather than left unchanged.
        data.items?.getOrNull(0).let {
            quadrantTopLeft.setData(it?.label, it?.content)
        }
        data.items?.getOrNull(1).let {
            quadrantTopRight.setData(it?.label, it?.content)
        }
        data.items?.getOrNull(2).let {
            quadrantBottomLeft.setData(it?.label, it?.content)
        }
        data.items?.getOrNull(3).let {
            quadrantBottomRight.setData(it?.label, it?.content)
        }
    }

    private fun showContentAnim() {
        // The showJob check blocks a second start, for example when the observer and the
        // placeholder path both call this. The job runs in the view lifecycle scope, so it is
        // cancelled when the view is destroyed.
        if (isAdded && showJob == null) {
            showJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.hideFlower.postValue(true)
                delay(200.milliseconds)
                viewModel.changeImageryLoc(14)
                delay(600.milliseconds)
                animateAxis()
                animateQuadrants()
                animateTitleAndLine()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Clears any previous job so a recreated view can play the reveal again.
        showJob?.cancel()
        showJob = null
        observe(viewModel.speechAnalysis) {
            it?.fourQuadrant?.let { data ->
                setData(data)
                showContentAnim()
            }
        }

        // Placeholder content shown while no analysis result is available
        if (viewModel.speechAnalysis.value?.fourQuadrant == null) {
            binding.tvTittle.text = "一句话一句话一句话一句话一句话一句话一句话一句话"
            binding.quadrantTopLeft.setData("发生发生", "我今天把事情搞砸了我今天把事")
            binding.quadrantTopRight.setData("理解", "我明白这可以弥补我明白这可以弥补")
            binding.quadrantBottomLeft.setData("感受", "感到非常失落和焦虑感到非常失落")
            binding.quadrantBottomRight.setData("想要", "得到别人的谅解得到别人的谅解")
            // If the observer has already started the reveal, this call does nothing because of
            // the showJob check.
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
        super.onDestroyView()
        // Undoes the hideFlower request made at the start of the reveal.
        viewModel.hideFlower.postValue(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrEditLightFourQuadrantBinding {
        return MdrEditLightFourQuadrantBinding.inflate(inflater, container, false)
    }
}
