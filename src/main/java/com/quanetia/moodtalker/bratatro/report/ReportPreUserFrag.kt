/*
 * Plays the weekly report's intro for the user's previous week, driven by values from the parent
 * WeekReportVM. When step is 0 the entry sequence runs, when it is 3 the member figure slides
 * toward the bottom, and a true replyEnd fades the figure, name and root away. Each sequence is a
 * lifecycleScope coroutine whose delay calls match the AnimatorSet durations, so the stages run
 * one after another.
 */
package com.quanetia.moodtalker.bratatro.report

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
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportPreUserBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.userInfo
import kotlinx.coroutines.delay

class ReportPreUserFrag : BaseVBindingFrag<MdrBratatroFragReportPreUserBinding>() {

    /**
     * Lazy, so it is resolved only when initData first reads it.
     */
    private val viewModel: WeekReportVM by lazy {
        getParentViewModel(WeekReportVM::class.java)
    }

    /**
     * Timeline from launch: the door starts at 2400ms, the member appears at 3080ms, drifts until
     * 4080ms, walks back until 5680ms, settles by 6480ms, and then the name fades in.
     */
    private fun delayEntryAnim() = lifecycleScope.launchWhenCreated {
        delay(2400)
        binding.root.visibility = View.VISIBLE
        binding.asiDoor.run {
            loops = 1
            openAssets("report/door_cover.svga")
        }
        delay(680)
        // Sets the starting pose (half size, 36dp up) that the first set's Y animation also begins
        // from (-36dp).
        binding.clsMember.scaleX = 0.5f
        binding.clsMember.scaleY = 0.5f
        binding.clsMember.translationY = -36f.dp
        binding.asiMember.openFromUrl(userInfo?.walkDynamicImg, userInfo?.fullImg)
        binding.ivLight.setImageResource(R.drawable.ic_bratatro_report_member_shadow)
        val set = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(binding.asiMember, "alpha", 0.1f, 0.6f)
        val moveXAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationX", 0f, 24f.dp)
        val moveYAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationY", -36f.dp, -24f.dp)
        with(set) {
            duration = 1000
            playTogether(alphaAnim, moveXAnim, moveYAnim)
            start()
        }
        delay(1000)
        binding.asiDoor.alphaHide(0f, 1600) {
            it.gone()
        }
        binding.clsMember.bringToFront()
        binding.asiMember.scaleX = -1f
        // Reads the current offsets rather than fixed values, so set2 continues from where the
        // first set stopped (24dp, -24dp) instead of jumping.
        val oldX = binding.clsMember.translationX
        val oldY = binding.clsMember.translationY
        val set2 = AnimatorSet()
        val shiftXAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationX", oldX, -24f.dp)
        val shiftYAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationY", oldY, -12f.dp)
        val shrinkXAnim = ObjectAnimator.ofFloat(binding.clsMember, "scaleX", binding.clsMember.scaleX, 0.8f)
        val shrinkYAnim = ObjectAnimator.ofFloat(binding.clsMember, "scaleY", binding.clsMember.scaleY, 0.8f)
        with(set2) {
            duration = 1600
            playTogether(shiftXAnim, shiftYAnim, shrinkXAnim, shrinkYAnim)
            start()
        }
        delay(1600)
        binding.asiMember.scaleX = 1f
        val set3 = AnimatorSet()
        // Returns the figure to zero translation and full scale from wherever set2 left it.
        val backXAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationX", binding.clsMember.translationX, 0f)
        val backYAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationY", binding.clsMember.translationY, 0f)
        val restoreScaleXAnim = ObjectAnimator.ofFloat(binding.clsMember, "scaleX", binding.clsMember.scaleX, 1f)
        val restoreScaleYAnim = ObjectAnimator.ofFloat(binding.clsMember, "scaleY", binding.clsMember.scaleY, 1f)
        with(set3) {
            duration = 800
            playTogether(backXAnim, backYAnim, restoreScaleXAnim, restoreScaleYAnim)
            start()
        }
        delay(800)
        binding.asiMember.openFromUrl(userInfo?.dynamicImg, userInfo?.fullImg)
        binding.tvName.visibility = View.VISIBLE
        // A missing nickname leaves only the fixed prefix.
        binding.tvName.text = "上一周的${userInfo?.nickName ?: ""}"
        binding.tvName.alphaShow(0f, 500)
    }

    /**
     * Fades the member and name to INVISIBLE, which keeps their layout space. It then plays the
     * dismiss asset and hides the root 1200ms later. This runs only while the fragment is resumed.
     */
    private fun dismissLightAnim() = lifecycleScope.launchWhenResumed {
        binding.asiMember.alphaHide(0f, 500) {
            it.visibility = View.INVISIBLE
        }
        binding.tvName.alphaHide(0f, 500) {
            it.visibility = View.INVISIBLE
        }
        binding.asiLight.openAssets("report/member_dismiss.svga")
        delay(1200)
        binding.root.alphaHide(0f) {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Computes a translationY that brings clsMember's center to half its height above the root's
     * bottom, which places its bottom edge at the root's bottom. For example, with a root 800px
     * tall, a member 200px tall and top 100, bottomY2 is 700, y2 is 200 and the shift is 500. The
     * code relies on views that have already been measured, since unmeasured heights read as 0.
     */
    private fun translate2Bottom() = lifecycleScope.launchWhenCreated {
        val bH = binding.root.measuredHeight
        val y = binding.clsMember.measuredHeight / 2f
        val bottomY2 = bH - y
        val y2 = binding.clsMember.top + binding.clsMember.measuredHeight / 2f
        val bottomY1 = bottomY2 - y2
        val set = AnimatorSet()
        val moveXAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationX", 0f, -121f.dp)
        val moveYAnim = ObjectAnimator.ofFloat(binding.clsMember, "translationY", 0f, bottomY1)
        val nameMoveAnim = ObjectAnimator.ofFloat(binding.tvName, "translationY", 0f, -35f.dp)
        with(set) {
            duration = 800
            playTogether(moveXAnim, moveYAnim, nameMoveAnim)
            start()
        }
        delay(800)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Stays hidden until the entry sequence makes it visible.
        binding.root.visibility = View.GONE
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.run {
            // Step values other than 0 and 3 are ignored here.
            observe(step) {
                when (it) {
                    0 -> delayEntryAnim()
                    3 -> translate2Bottom()
                }
            }
            observe(replyEnd) {
                // Only a true value triggers the dismissal.
                if (!it) return@observe
                dismissLightAnim()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragReportPreUserBinding {
        return MdrBratatroFragReportPreUserBinding.inflate(inflater, viewGroup, false)
    }

}
