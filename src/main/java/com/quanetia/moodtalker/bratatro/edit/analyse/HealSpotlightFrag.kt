/*
 * Fragment that shows a speech-analysis spotlight screen with two states: light on fills up to
 * three bubbles with monologue lines, and light off fills them with analysis lines. Data comes
 * from the activity-scoped SpeechVM; each non-null spotlightEffect is stored in data and starts
 * the light-on sequence. Tapping ivSpotlightOff flips isLightOn and runs the other sequence. Each
 * sequence cancels the previous animJob, fades the title and bubbles out, then after 320 ms sets
 * the title and fades it in. After another 300 ms it staggers the bubbles in, and after a final 2
 * s it re-enables the button.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealSpotlightBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingSpotlightBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.getUserInfoLive
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * @Description 聚焦
 */
class HealSpotlightFrag : BaseVBindingFrag<MdrBratatroFragHealSpotlightBinding>() {

    /**
     * Both view models are scoped to rootActivity, so this fragment shares them with whatever else
     * that activity hosts.
     */
    private val statusVM: StatusListenerVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }
    private val viewModel: SpeechVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * A fresh array is built on each access, and its order matters: position 0 to 2 is also the
     * index read from analysis or monologue.
     */
    private val popArray: Array<SpotlightBubbleView> get() = run {
        with(binding) {
            arrayOf(slPop1, slPop2, slPop3)
        }
    }

    /**
     * Cancelling this job stops pending delays only; ObjectAnimators it already started keep
     * running.
     */
    private var animJob: Job? = null
    /**
     * While null, every getOrNull lookup yields null, so both sequences hide all bubbles.
     */
    private var data: HealingSpotlightBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) { h ->
            binding.clsPage.run {
                // Only the top padding is replaced by the status height; h!! throws if a null
                // height is emitted.
                setPadding(paddingLeft, h!!, paddingRight, paddingBottom)
            }
        }
        observe(getUserInfoLive()) {
            binding.asiUser.openFromUrl(it?.dynamicImg, it?.fullImg)
        }
        // Every emission with a spotlightEffect resets the screen to the light-on state, even if
        // the user had switched it off.
        observe(viewModel.speechAnalysis) {
            it?.spotlightEffect?.let { effect -> showContentAnim(effect) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.slPop2.setMirror(true)
        with(binding) {
            ivSpotlightOff.setOnClickListener {
                // Taps are ignored while a sequence runs, because both sequences disable this view
                // until their last step.
                if (isLightOn) {
                    isLightOn = false
                    showLightOff()
                } else {
                    isLightOn = true
                    showLightOn()
                }
            }

            // The views start transparent, and bubbles start 16 dp low, so the first sequence
            // fades and slides them in from nothing.
            llTitle.alpha = 0f
            ivSpotlightOn.alpha = 0f
            ivSpotlightOff.alpha = 0f
            popArray.forEach { p ->
                p.alpha = 0f
                p.translationY = 16f.getDp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealSpotlightBinding {
        return MdrBratatroFragHealSpotlightBinding.inflate(inflater, viewGroup, false)
    }

    private fun showContentAnim(info: HealingSpotlightBean) {
        data = info
        safeRunOnMainDelay({ viewModel.changeImageryLoc(14) }, 200)
        // Forcing true keeps the next tap mapped to light-off.
        isLightOn = true
        showLightOn()
    }

    private var isLightOn = true

    //关灯操作
    private fun showLightOff() {
        binding.ivSpotlightOff.isEnabled = false
        binding.asiHand.run {
            // The hand animation belongs to the light-on state, which starts it at its end.
            if (visibility == View.VISIBLE) hide()
        }
        animJob?.cancel()
        // launchWhenResumed suspends the block while the fragment is not resumed, so the delays
        // below can stretch.
        animJob = lifecycleScope.launchWhenResumed {
            binding.llTitle.alphaHide(0f, onEnd = {
                binding.llTitle.alpha = 0f
            })
            // On the first run, ivSpotlightOff is still at the 0 set in initView and gets faded
            // in; on later runs it is already 1 and is left alone.
            if (binding.ivSpotlightOff.alpha != 1f) {
                binding.ivSpotlightOff.let {
                    it.alpha = 1f
                    it.alphaShow(0f)
                }
            }
            if (binding.ivSpotlightOn.alpha != 0f) {
                binding.ivSpotlightOn.alphaHide(0f, onEnd = {
                    binding.ivSpotlightOn.alpha = 0f
                })
            }
            for (p in popArray) {
                ObjectAnimator.ofFloat(p, "alpha", p.alpha, 0f).run {
                    duration = 300
                    start()
                }
            }

            // 320 ms outlasts the 300 ms fade-out, so bubble text is swapped only after the
            // bubbles are invisible.
            delay(320)
            binding.tvTitle.text = "实际上..."
            binding.llTitle.alpha = 1f
            binding.llTitle.alphaShow(0f)

            delay(300)
            for (p in popArray.withIndex()) {
                val index = p.index
                val value = p.value
                // A missing or empty entry hides that bubble, and entries past index 2 are never
                // shown.
                val txt = data?.analysis?.getOrNull(p.index)
                if (txt.isNullOrEmpty()) {
                    value.hide()
                    continue
                }
                value.show()
                value.changeLike(true)
                value.setContent(txt)
                // Resetting to 16 dp makes every appearance slide up, not only the first one.
                value.translationY = 16f.getDp()
                val translation = ObjectAnimator.ofFloat(value, "translationY", value.translationY, 0f)
                val fade = ObjectAnimator.ofFloat(value, "alpha", value.alpha, 1f)
                AnimatorSet().run {
                    playTogether(translation, fade)
                    duration = 500
                    // The starts are staggered: index 0 begins at 100 ms, 1 at 700 ms and 2 at
                    // 1300 ms, so the last one ends at 1800 ms, inside the 2 s wait below.
                    startDelay = index * 600L + 100
                    start()
                }
            }

            // Re-enabling only after this wait keeps a tap from cutting into the staggered entry.
            delay(2_000)
            binding.ivSpotlightOff.isEnabled = true
        }
    }

    //开灯操作
    private fun showLightOn() {
        binding.ivSpotlightOff.isEnabled = false
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenResumed {
            binding.llTitle.alphaHide(0f, onEnd = {
                binding.llTitle.alpha = 0f
            })
            if (binding.ivSpotlightOff.alpha != 1f) {
                binding.ivSpotlightOff.let {
                    it.alpha = 1f
                    it.alphaShow(0f)
                }
            }
            // Unlike light-off, this always restarts the fade-in of ivSpotlightOn.
            binding.ivSpotlightOn.alpha = 1f
            binding.ivSpotlightOn.alphaShow(0f)
            for (p in popArray) {
                ObjectAnimator.ofFloat(p, "alpha", p.alpha, 0f).run {
                    duration = 300
                    start()
                }
            }

            delay(320)
            binding.tvTitle.text = "你正担心的..."
            binding.llTitle.alpha = 1f
            binding.llTitle.alphaShow(0f)

            delay(300)
            for (p in popArray.withIndex()) {
                val index = p.index
                val value = p.value
                val txt = data?.monologue?.getOrNull(p.index)
                if (txt.isNullOrEmpty()) {
                    value.hide()
                    continue
                }
                value.show()
                // Passes false here and true in light-off, so the bubbles differ between the two
                // states.
                value.changeLike(false)
                value.setContent(txt)
                value.translationY = 16f.getDp()
                val translation = ObjectAnimator.ofFloat(value, "translationY", value.translationY, 0f)
                val fade = ObjectAnimator.ofFloat(value, "alpha", value.alpha, 1f)
                AnimatorSet().run {
                    playTogether(translation, fade)
                    duration = 500
                    startDelay = index * 600L + 100
                    start()
                }
            }

            delay(2_000)
            // The hand animation starts only after the bubbles have settled, and light-off hides
            // it again.
            binding.asiHand.openAssets("bratatro/analyze_spotlight_hand.svga")
            binding.ivSpotlightOff.isEnabled = true
        }
    }
}
