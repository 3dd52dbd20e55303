/*
 * Plays a timed reveal for a dialog. initData blanks the title, the three location groups and the
 * start button, and puts an icon from the latest end result on clsLoc2's fifth child. It then
 * calls animateShow, which runs one coroutine that fades each group in child by child, plays the
 * line SVGA once, grows clsLoc2's fourth child and finally shows the start button, which dismisses
 * the dialog. resetLocView must run on a group before showLocAnim, so that every child fades from
 * zero.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogSeeYouBinding
import com.quanetia.moodtalker.bratatro.pop.iconForType
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SeeYouDialog : BaseVBDialogFrag<MdrBratatroDialogSeeYouBinding>() {

    /**
     * Calling animateShow again cancels this job before starting a new one, so two timelines never
     * run at once.
     */
    var showJob: Job? = null

    private fun animateShow() {
        showJob?.cancel()
        // The block suspends whenever the fragment is not resumed, so the delays stop counting
        // while the dialog is in the background.
        showJob = lifecycleScope.launchWhenResumed {
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500L)
            // resetLocView puts the group's own alpha back to 1, undoing initData's 0, while its
            // children start hidden.
            resetLocView(binding.clsLoc1)
            resetLocView(binding.clsLoc2)
            // This child starts at 72% scale and is grown back to full size at the 1800 ms step
            // below.
            binding.clsLoc2.getChildAt(3)?.apply {
                scaleX = 0.72f
                scaleY = 0.72f
            }
            resetLocView(binding.clsLoc3)

            delay(500L)
            // showLocAnim suspends, so the groups reveal one after another. For clsLoc3 that takes
            // 500 + 1500 ms, plus 300 ms if it has a fifth child.
            showLocAnim(binding.clsLoc3)
            showLocAnim(binding.clsLoc1)

            binding.asiLine.loops = 1
            binding.asiLine.openAssets("home/seeyou_line.svga")

            delay(800L)
            // The child is made visible here, so the later showLocAnim(clsLoc2) skips its takeIf
            // fade and the 500 ms wait.
            binding.clsLoc2.getChildAt(3)?.apply {
                alpha = 1f
                alphaShow(0f, 500L)
            }

            delay(1000L)
            binding.clsLoc2.getChildAt(3)?.apply {
                scaleX = 1f
                // The view's scale is set to 1 first, so it rests at full size once the animation
                // ends; the pivot is an absolute 28 dp.
                scaleY = 1f
                startAnimation(ScaleAnimation(0.72f, 1f, 0.72f, 1f, 28f.dp, 28f.dp).apply {
                    duration = 500L
                })
            }
            showLocAnim(binding.clsLoc2)
            binding.btnStart.show()
            binding.btnStart.alpha = 1f
            binding.btnStart.alphaShow(0f)
        }
    }

    /**
     * The group must have at least four children; the fifth is optional.
     */
    private fun resetLocView(locView: ViewGroup) {
        val view1 = locView.getChildAt(0)
        val view2 = locView.getChildAt(1)
        val view3 = locView.getChildAt(2)
        val view4 = locView.getChildAt(3)
        val view5 = locView.getChildAt(4)

        view1.alpha = 0f
        view2.alpha = 0f
        view3.alpha = 0f
        view4.alpha = 0f
        view5?.alpha = 0f

        locView.alpha = 1f
    }

    /**
     * A group takes at least 1500 ms, plus 500 ms if its fourth child is not yet fully opaque and
     * 300 ms if it has a fifth child.
     */
    private suspend fun showLocAnim(locView: ViewGroup) {
        val view1 = locView.getChildAt(0)
        val view2 = locView.getChildAt(1)
        val view3 = locView.getChildAt(2)
        val view4 = locView.getChildAt(3)
        val view5 = locView.getChildAt(4)

        view4.takeIf { it.alpha != 1f }?.apply {
            alpha = 1f
            alphaShow(0f, 500L)
            delay(500L)
        }
        view1.alpha = 1f
        view1.alphaShow(0f, 500L)
        view5?.apply {
            delay(300L)
            alpha = 1f
            alphaShow(0f, 360L)
        }

        delay(500L)
        view2.alpha = 1f
        view2.alphaShow(0f, 500L)
        delay(500L)
        view3.alpha = 1f
        view3.alphaShow(0f, 500L)
        delay(500L)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnStart.setOnClickListener {
            safeDismiss()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // These are hidden before the first frame, so nothing flashes before the coroutine
        // resumes.
        binding.tvTitle.alpha = 0f
        binding.clsLoc1.alpha = 0f
        binding.clsLoc2.alpha = 0f
        binding.clsLoc3.alpha = 0f
        binding.btnStart.alpha = 0f

        // Runs with a null eggUid too, because iconForType receives the nullable value.
        MoodTalkerEvent.latestEndResult?.eggVO?.eggUid.let {
            (binding.clsLoc2.getChildAt(4) as? ImageView)?.setImageResource(it.iconForType())
        }
        // The button stays hidden until the end of the timeline.
        binding.btnStart.hide()

        animateShow()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroDialogSeeYouBinding.inflate(inflater, viewGroup, false)
}
