/*
 * Shows the voice weekly report's opening text with a walking text animation, then moves the
 * parent fragment's WeekReportVM on to its next step; initData starts this once when the view is
 * set up.
 */
package com.quanetia.moodtalker.bratatro.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportPrologueBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.delay

/**
 * Des: 语音周报-开场白
 */
internal class ReportPrologueFrag : BaseVBindingFrag<MdrBratatroFragReportPrologueBinding>() {

    /**
     * Lazy, so the parent view model is looked up only on first use in runTextAnim, once the
     * fragment is attached.
     */
    private val viewModel by lazy { getParentViewModel(WeekReportVM::class.java) }

    private fun runTextAnim() {
        val data = viewModel.detailInfo.value

        // A null detailInfo or opening falls back to a single space, so the animation and its
        // block still run and the step still advances.
        textWalkAnim(
            data?.opening ?: " ",
            binding.tvPrologue
        ) {
            // The block waits 600 ms before stepIncrement, so the text stays on screen briefly
            // before the step changes.
            delay(600)
            viewModel.stepIncrement()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        runTextAnim()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragReportPrologueBinding {
        return MdrBratatroFragReportPrologueBinding.inflate(inflater, viewGroup, false)
    }
}
