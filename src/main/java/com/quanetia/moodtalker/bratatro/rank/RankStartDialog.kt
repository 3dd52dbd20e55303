/*
 * Lets the user pick stars on a SeekBar, lights the stars and stores the position in
 * RankFeedbackVM.rankScore. Each change restarts an 800 ms timer. When it fires, the bar is
 * locked, the stars blink, and 1200 ms later this dialog is replaced by RankHighDialog or
 * RankLowDialog. After that, endLock turns later changes into no-ops.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankStartBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RankStartDialog : BaseVBDialogFrag<MdrBratatroDialogApprankStartBinding>() {

    private val viewModel: RankFeedbackVM by lazy {
        getViewModel(rootActivity, RankFeedbackVM::class.java)
    }

    private var justJob: Job? = null
    private var endLock = false
    private fun delayJustRank(progress: Int) {
        if (endLock) return
        showStar(progress)
        // Cancelling the previous job debounces the input: dragging from 1 to 4 within 800 ms
        // leaves only the last timer running.
        justJob?.cancel()
        justJob = lifecycleScope.launchWhenCreated {
            delay(800)
            binding.seekBar.isEnabled = false
            endLock = true
            startEndAnim()
        }
    }

    private suspend fun startEndAnim() {
        AlphaAnimation(1f, 0.3f).apply {
            repeatMode = Animation.REVERSE
            // With REVERSE and repeatCount 2, the fade goes 1 to 0.3, back up, then down again:
            // three 300 ms runs inside the 1200 ms wait.
            repeatCount = 2
            duration = 300
        }.let {
            binding.llStar.startAnimation(it)
        }
        delay(1200)
        showNextDialog()
    }

    private fun showNextDialog() {
        // The fragment may be gone after the delays, and showing or dismissing needs it attached.
        if (!isAdded) return
        // Progress 4 or higher goes to RankHighDialog, and 0 to 3 goes to RankLowDialog.
        if (binding.seekBar.progress > 3) {
            RankHighDialog().show(rootActivity)
        } else {
            RankLowDialog().show(rootActivity)
        }
        safeDismiss()
    }

    private fun showStar(progress: Int) {
        val llStar = binding.llStar
        // Every star whose index is at most the progress is selected, so progress 2 lights the
        // first three.
        for (index in 0 until llStar.childCount) {
            (llStar.getChildAt(index) as? ImageView)?.setImageResource(
                if (progress >= index) R.drawable.ic_unlock_rank_star_selected
                else R.drawable.ic_unlock_rank_star
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.seekBar.run {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    viewModel.rankScore = progress
                    //防抖处理 800线后弹框
                    delayJustRank(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // If no change was reported, rankScore is still -1, so releasing the touch
                    // counts as position 0 and starts the timer.
                    if (viewModel.rankScore < 0) {
                        viewModel.rankScore = 0
                        delayJustRank(0)
                    }
                }
            })
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrBratatroDialogApprankStartBinding {
        return MdrBratatroDialogApprankStartBinding.inflate(inflater, viewGroup, false)
    }
}
