/*
 * Plays a timed entry sequence inside a coroutine tied to the fragment's lifecycle, started from
 * initData. An AnimatorSet moves the goose view from the postcard's centre back to its own
 * laid-out place while growing it from 0.3 to full scale. Fixed delays then swap the SVGA clip,
 * clear the door image, fade both views out and advance the shared parent view model's step. The
 * delays are matched to the animation durations, so changing one means rechecking the others.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.gone
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportEntryBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

/**
 * Report entry animation: the goose flies from the postcard to its place,
 * lands, the door and the goose fade out and the report moves on a step.
 */
class ReportEntryFrag : BaseVBindingFrag<MdrBratatroFragReportEntryBinding>() {

    /**
     * Lazy, so the parent view model is looked up on first use inside the coroutine rather than
     * when the fragment is constructed.
     */
    private val viewModel by lazy {
        getParentViewModel(WeekReportVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        showFlyAnim()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragReportEntryBinding {
        return MdrBratatroFragReportEntryBinding.inflate(inflater, viewGroup, false)
    }

    private fun showFlyAnim() {
        lifecycleScope.launchWhenCreated {
            // Positions and measured sizes read below stay zero until the views have been laid
            // out, so this wait comes before them.
            delay(200)
            binding.asiGoose.loops = 0
            binding.asiGoose.openAssets("report/bird_start.svga")

            if (viewModel.showPostcard) {
                binding.ivPostcard.setImageResource(R.drawable.ic_bratatro_week_report_postcard)
            }

            // Offsets are centre to centre: a postcard centre x of 100 and a goose centre x of 400
            // start translationX at -300 and end it at 0.
            val xPostcard = binding.ivPostcard.left + binding.ivPostcard.measuredWidth / 2f
            val yPostcard = binding.ivPostcard.top + binding.ivPostcard.measuredHeight / 2f
            val xSvg = binding.asiGoose.left + binding.asiGoose.measuredWidth / 2f
            val ySvg = binding.asiGoose.top + binding.asiGoose.measuredHeight / 2f
            val animatorSet = AnimatorSet()
            val anim1 = ObjectAnimator.ofFloat(binding.asiGoose, "translationX", xPostcard - xSvg, 0f)
            val anim2 = ObjectAnimator.ofFloat(binding.asiGoose, "translationY", yPostcard - ySvg, 0f)
            val anim3 = ObjectAnimator.ofFloat(binding.asiGoose, "scaleX", 0.3f, 1f)
            val anim4 = ObjectAnimator.ofFloat(binding.asiGoose, "scaleY", 0.3f, 1f)
            animatorSet.duration = 2000L
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.playTogether(anim1, anim2, anim3, anim4)
            animatorSet.start()

            // This wait ends 100 ms before the 2000 ms flight, so the landing clip starts as the
            // motion finishes.
            delay(1900)
            binding.asiGoose.loops = 1
            binding.asiGoose.openAssets("report/bird_down.svga")
            delay(560)
            binding.ivDoor.setImageResource(0)
            delay(1680)
            binding.ivDoor.alphaHide(0f, 1600) { it.gone() }
            binding.asiGoose.alphaHide(0f, 1600) { it.gone() }
            // This wait covers the 1600 ms fades before the step advances.
            delay(2000)
            viewModel.stepIncrement()
        }
    }
}
