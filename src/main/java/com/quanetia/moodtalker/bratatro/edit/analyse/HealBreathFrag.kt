/*
 * Runs a timed breathing exercise overlay whose state lives in SpeechVM and StatusListenerVM, both
 * taken from the host activity so sibling screens see the same values. showBreath drives the whole
 * sequence inside one coroutine. It takes the analysis lock, optionally shows an introduction
 * image and animation, plays the breathing animation for a fixed 30 seconds, then restores the
 * imagery location, posts the breathing audio and releases the lock. While the breathing animation
 * plays, its step callbacks go to showCountdown, which turns step numbers into countdown text and
 * fades the label through showCountdownAnim.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealBreathBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.SpeechBreathBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.userSpeechConf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.AppLogger

class HealBreathFrag : BaseVBindingFrag<MdrBratatroFragHealBreathBinding>() {

    /**
     * Obtained from the host activity rather than this fragment, and resolved lazily on first
     * access, which happens in initData.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Holds the running breathing sequence so that a new showBreath call cancels the previous one
     * before launching its own.
     */
    private var showJob: Job? = null

    private var animShowed = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragHealBreathBinding =
        MdrBratatroFragHealBreathBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Sets the container's top padding to the height reported by statusVM and keeps the other
        // three paddings unchanged.
        observe(statusVM.statusHeight) {
            binding.clsBreath.setPadding(
                binding.clsBreath.paddingLeft,
                it,
                binding.clsBreath.paddingRight,
                binding.clsBreath.paddingBottom
            )
        }
        observe(viewModel.speechAnalysis) {
        }
        observe(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the lock that showBreath takes, so leaving the view mid-sequence does not leave
        // analysis locked.
        viewModel.toggleAnalyLock(false)
    }

    /**
     * True while a countdown fade started by showCountdownAnim is running; the fade's end callback
     * clears it.
     */
    private var animating = false  // 是否动画中


    /**
     * Null input does nothing; otherwise aiTalkStat is set to 1 and the analysis lock is taken
     * before the coroutine starts.
     */
    private fun showBreath(breath: SpeechBreathBean?) {
        if (breath == null) return
        animShowed = true
        viewModel.aiTalkStat.postValue(1)
        showJob?.cancel()
        viewModel.toggleAnalyLock(true)
        // The timeline is 360 ms, then 3700 ms of introduction if present, then 30000 ms of
        // breathing, then 1100 ms of teardown: about 35.2 s in all, or 31.5 s without the
        // introduction.
        showJob = lifecycleScope.launchWhenCreated {
            binding.ivIntroduce.alpha = 0f
            delay(360)
            viewModel.changeImageryLoc(1)
            binding.clsBreath.alpha = 1f
            binding.clsBreath.alphaShow(0f, 500L)

            // The introduction runs only when eggInfo has a non-empty side introduction image.
            if (!viewModel.eggInfo.value?.sideIntroductionImg.isNullOrEmpty()) {

                binding.ivIntroduce.loadImageSilent(viewModel.eggInfo.value?.sideIntroductionImg)
                binding.asiBreath.alpha = 0f
                // The introduction animation is first opened while invisible; after the image
                // fades in, it is stopped and reopened visibly with a single loop.
                binding.asiBreath.openFromUrl(viewModel.eggInfo.value?.sideIntroduction)
                delay(500)
                binding.ivIntroduce.alpha = 1f
                binding.ivIntroduce.alphaShow(0f, 500L)
                delay(500)
                binding.asiBreath.stopAnimation()
                binding.asiBreath.loops = 1
                binding.asiBreath.alpha = 1f
                binding.asiBreath.openFromUrl(viewModel.eggInfo.value?.sideIntroduction)
                delay(2400)
                binding.ivIntroduce.alphaHide(0f) { it.alpha = 0f }
                delay(300)
            }
            binding.asiBreath.setImageResource(0)
            binding.asiBreath.loops = 1
            binding.asiBreath.alpha = 1f
            // Step callbacks are wrapped in SafeTask bound to this fragment before being passed on
            // to showCountdown.
            binding.asiBreath.svgaStepListener = SafeTask(this@HealBreathFrag) {
                showCountdown(it)
            }
            binding.asiBreath.openFromUrl(userSpeechConf.value?.eggBreathe)
            // The breathing phase is a fixed wait and does not depend on when the animation itself
            // ends.
            delay(30 * 1000)
            binding.clsBreath.alphaHide(0f) { it.alpha = 0f }
            delay(300)
            viewModel.changeImageryLoc(0)
            delay(300)
            viewModel.tempAudio.postValue(breath.breatheAudio)
            delay(500)
            viewModel.toggleAnalyLock(false)
            // aiTalkStat is reset only if it still holds the 1 set at the start, so a different
            // value posted elsewhere meanwhile is kept.
            if (viewModel.aiTalkStat.value == 1) {
                viewModel.aiTalkStat.postValue(0)
            }
            viewModel.speechAnalysis.postValue(null)
        }

    }

    /**
     * Only step.first is read. In each 20-step band the label counts from 0:04 down to 0:00, the
     * next band fades it out, and the band after that shows 0:04 and fades it back in. For
     * example, 95 shows "0:03", 180 hides the label and 205 restores it. The first cycle starts at
     * 70 with no fade-in, and steps below 70 or from 600 up change nothing.
     */
    private fun showCountdown(step: Pair<Int, Double>) {
        when (step.first) {
            in (70 until 90) -> {
                binding.tvCountdown.setText("0:04")
            }
            in (90 until 110) -> {
                binding.tvCountdown.setText("0:03")
            }
            in (110 until 130) -> {
                binding.tvCountdown.setText("0:02")
            }
            in (130 until 150) -> {
                binding.tvCountdown.setText("0:01")
            }
            in (150 until 170) -> {
                binding.tvCountdown.setText("0:00")
            }
            in (170 until 200) -> {
                showCountdownAnim(false)
            }
            in (200 until 210) -> {
                binding.tvCountdown.setText("0:04")
                showCountdownAnim(true)
            }
            in (210 until 230) -> {
                binding.tvCountdown.setText("0:04")
            }
            in (230 until 250) -> {
                binding.tvCountdown.setText("0:03")
            }
            in (250 until 270) -> {
                binding.tvCountdown.setText("0:02")
            }
            in (270 until 290) -> {
                binding.tvCountdown.setText("0:01")
            }
            in (290 until 310) -> {
                binding.tvCountdown.setText("0:00")
            }
            in (310 until 320) -> {
                showCountdownAnim(false)
            }
            in (320 until 330) -> {
                binding.tvCountdown.setText("0:04")
                showCountdownAnim(true)
            }
            in (330 until 350) -> {
                binding.tvCountdown.setText("0:04")
            }
            in (350 until 370) -> {
                binding.tvCountdown.setText("0:03")
            }
            in (370 until 390) -> {
                binding.tvCountdown.setText("0:02")
            }
            in (390 until 410) -> {
                binding.tvCountdown.setText("0:01")
            }
            in (410 until 430) -> {
                binding.tvCountdown.setText("0:00")
            }
            in (430 until 460) -> {
                showCountdownAnim(false)
            }
            in (460 until 470) -> {
                binding.tvCountdown.setText("0:04")
                showCountdownAnim(true)
            }
            in (470 until 490) -> {
                binding.tvCountdown.setText("0:04")
            }
            in (490 until 510) -> {
                binding.tvCountdown.setText("0:03")
            }
            in (510 until 530) -> {
                binding.tvCountdown.setText("0:02")
            }
            in (530 until 550) -> {
                binding.tvCountdown.setText("0:01")
            }
            in (550 until 570) -> {
                binding.tvCountdown.setText("0:00")
            }
            in (570 until 600) -> {
                showCountdownAnim(false)
            }
            else -> {
            }
        }
    }

    /**
     * Every request is logged, including to the file logger when file logging is enabled, before
     * the guards are applied.
     */
    private fun showCountdownAnim(show: Boolean) {
        val s = "showCountdownAnim: $show $animating ${binding.tvCountdown.alpha}"
        AppLogger.tag("").d(s)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(s)
        }
        // A request that arrives while a fade is running is dropped, not queued. A show request
        // acts only when alpha is not 1, and a hide request only when alpha is not 0.
        if (!animating) {
            if (show) {
                if (binding.tvCountdown.alpha != 1f) {
                    animating = true
                    binding.tvCountdown.alpha = 1f
                    binding.tvCountdown.alphaShow(0f, 400L) { it.alpha = 1f; animating = false }
                }
            } else {
                if (binding.tvCountdown.alpha != 0f) {
                    animating = true
                    // Alpha is forced to 1 first so the hide fade always starts from fully
                    // visible, even if the label was partly faded.
                    binding.tvCountdown.alpha = 1f
                    binding.tvCountdown.alphaHide(0f, 400L) { it.alpha = 0f; animating = false }
                }
            }
        }
    }
}
