/*
 * Shows a two-stage progress track for a session record, driven by the progress value of the
 * parent fragment's SessionDetailVM. initData observes that value, and showprogressView sizes the
 * fill to a fraction of the track. It also switches each stage's icon, lock marker and opacity at
 * 0.5 and 1. The whole view is visible only while the view model's reverse flag is true, and
 * tapping a stage icon opens RecordRoseIntroDialog for that stage.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordFragDetailProgressBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

/**
 *
 * @Description 会话记录进度
 *
 */

class RecordProgressFrag : BaseVBindingFrag<MdrRecordFragDetailProgressBinding>() {

    /**
     * Lazy, so the parent view model is looked up only on first use, after the fragment is
     * attached.
     */
    private val viewModel by lazy { getParentViewModel<SessionDetailVM>() }
    private fun showprogressView(progress: Float?) {
        binding.root.isVisible = viewModel.reverse
        // A null progress is treated as 0, which leaves both stages in their locked look.
        val progressF = progress ?: 0f
        binding.vRoad.let { view ->
            view.doOnLayout {
                binding.vRoad.post {
                    val viewWidth = binding.vRoad.measuredWidth - 3.dp
                    val realWidth = viewWidth * progressF
                    binding.vProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // The width is kept at least 1 because 0 in ConstraintLayout means
                        // match-constraint and would stretch the fill.
                        width = realWidth.coerceAtLeast(1.0F).toInt()
                    }
                }
            }
        }
        // Stage one changes at 0.5 and stage two at 1. At 0.7, only stage one switches, and stage
        // two stays at alpha 0.7.
        val drawableResOne =
            if (progressF >= 0.5F) R.drawable.record_progress_one_unlock else R.drawable.record_progress_one
        binding.ivOne.setImageResource(drawableResOne)
        binding.ivLockOne.isVisible = progressF >= 0.5F
        binding.llOne.alpha = if (progressF >= 0.5F) 1.0F else 0.7F

        val drawableResTwo =
            if (progressF >= 1) R.drawable.record_progress_two_unlock else R.drawable.record_progress_two
        binding.ivTwo.setImageResource(drawableResTwo)
        binding.ivLockTwo.isVisible = progressF >= 1
        binding.llTwo.alpha = if (progressF >= 1) 1.0F else 0.7F

    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.progress) {
            showprogressView(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The two listeners differ only in the extras_arg value (1 or 2), which tells the dialog
        // which stage was tapped.
        binding.ivOne.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("extras_arg", 1)
            val dialog = RecordRoseIntroDialog()
            dialog.arguments = bundle
            dialog.showByFM(childFragmentManager)
        }

        binding.ivTwo.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("extras_arg", 2)
            val dialog = RecordRoseIntroDialog()
            dialog.arguments = bundle
            dialog.showByFM(childFragmentManager)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrRecordFragDetailProgressBinding.inflate(inflater, viewGroup, false)
}
