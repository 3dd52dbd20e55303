/*
 * Shows a guide overlay that fades in its board, arrow and description in timed steps, and shows a
 * countdown taken from the user's speech config. Data setup pads the root by the status bar
 * height, formats the countdown, then starts the reveal coroutine. View setup loads the animation
 * asset, makes the three pieces transparent and installs the tap handler. Taps are ignored until
 * the reveal ends. After that, a tap resumes speech through the activity-level view model and
 * removes this fragment.
 */
package com.quanetia.moodtalker.bratatro.edit.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealGuideBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.toTenStr
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.getUserSpeechConf
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Description:引导页
 */
class GuideEditFrag: BaseVBindingFrag<MdrBratatroFragHealGuideBinding>() {

    /**
     * Both view models are obtained through the host activity rather than this fragment.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    /**
     * Blocks tap-to-dismiss. It stays true until the reveal ends, and the first accepted tap sets
     * it true again, so a second tap cannot resume speech or remove the fragment twice.
     */
    private var guideLock = true

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragHealGuideBinding.inflate(inflater, viewGroup, false)

    private fun computeCountdown(lt: Int) {
        // Warning color when two minutes or less remain
        binding.tvCountdown.setTextColor(if (lt <= 120) 0xFFF8584F.toInt() else 0xFF309B9D.toInt())

        // lt is in seconds. For 3725, h=1, m=2 and s=5; the modulo keeps whole hours out of m.
        val h = lt / 3600
        val m = (lt / 60) % 60
        val s = lt % 60

        // The hour field and its colon appear only when at least an hour remains, so 125 shows
        // just minutes and seconds.
        val hStr = if (h > 0) "${h.toTenStr()}:" else ""
        binding.tvCountdown.text = "$hStr${m.toTenStr()}:${s.toTenStr()}"
    }

    private fun removeGuide() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.alpha_1, R.anim.alpha_out)
                remove(this@GuideEditFrag)
                // Allowing state loss lets the removal go through even when the tap comes after
                // state was saved.
                commitAllowingStateLoss()
            }
        }
    }

    private fun showGuideStep() {
        // Runs in the fragment's lifecycle scope, so pending delays stop if the fragment is
        // destroyed. Fades start at 800, 1440 and 2080 ms and last 500 ms each, so the lock lifts
        // at 2720 ms, after the last fade ends.
        lifecycleScope.launch {
            binding.tvCountdown.show()

            delay(800.milliseconds)

            binding.vBoard.animate().alpha(1f).setDuration(500).start()

            delay(640.milliseconds)

            binding.ivArrow.animate().alpha(1f).setDuration(500).start()

            delay(640.milliseconds)

            binding.ivDesc.animate().alpha(1f).setDuration(500).start()

            delay(640.milliseconds)

            guideLock = false
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Only the top padding follows the status bar height; the other sides keep their values.
        observe(statusVM.statusHeight) {
            val root = binding.root
            root.setPadding(root.paddingLeft, it, root.paddingRight, root.paddingBottom)
        }

        observe(getUserSpeechConf()) {
            // A missing config or time counts as zero, which also selects the warning color.
            computeCountdown(it?.time ?: 0)
        }

        showGuideStep()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.pavEgg.openAssets("bratatro/heal_guide_bear.pag")

        // Tapping anywhere on the overlay dismisses it once unlocked.
        binding.root.setOnClickListener {
            if (!guideLock) {
                guideLock = true
                viewModel.resumeSpeech(true)
                removeGuide()
            }
        }

        // Start transparent so showGuideStep can fade these in.
        binding.vBoard.alpha = 0f
        binding.ivArrow.alpha = 0f
        binding.ivDesc.alpha = 0f
    }
}
