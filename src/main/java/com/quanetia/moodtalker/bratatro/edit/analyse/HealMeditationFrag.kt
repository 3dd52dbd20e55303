/*
 * Runs a meditation screen on the shared SpeechVM. When a meditation scene arrives, a timed
 * coroutine plays a reveal animation, switches the scene music on and hides input and menu, then
 * auto-scrolls the AI text. The text is rebuilt from every meditationTexts emission and ends once
 * a "done" chunk has arrived and the text is scrolled to the bottom. Holding the interrupt button
 * fills a progress bar; reaching 100 removes the fragment, and releasing drains the bar.
 * onDestroyView undoes the music and UI changes made during the sequence.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealMeditationBinding
import com.quanetia.moodtalker.bratatro.edit.AudioPauseOwner
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.util.wrapEssayText
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class HealMeditationFrag : BaseVBindingFrag<MdrBratatroFragHealMeditationBinding>() {

    /**
     * Fetched with rootActivity as owner, so every LiveData observed and every flag posted here
     * goes through that activity-level instance.
     */
    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    // 当前弹出的文本
    private val showText by lazy { StringBuilder() }

    // 上一次滚动的像素
    private var lastScroll = 0

    // 滚动任务
    private var scrollJob: Job? = null

    // 是否最后一帧
    private var hasEnd = false

    // 进度条任务
    private var progressJob: Job? = null

    // 进度条动画
    private var progressAnim: ValueAnimator? = null

    // 长按按钮动画
    private var scaleAnim: AnimatorSet? = null

    /**
     * Last value given to setProgress, from 0 up to 102. Both press and release animators start
     * from it, so a new press resumes from the bar's current fill.
     */
    private var curProgress = 0f

    // 冥想音乐
    private var iMusic: EnvSceneBean? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragHealMeditationBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 动画
        when (viewModel.eggUid) {
            "fox" -> binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.46f
                verticalBias = 0.6f
            }
            "deer" -> binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.4f
                verticalBias = 0.56f
            }
            else -> binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.34f
                verticalBias = 0.64f
            }
        }
        // Only a non-null meditation starts the sequence; it is also kept in iMusic so
        // onDestroyView can lower its volume later.
        observe(viewModel.meditation) {
            it?.meditation?.let { meditation ->
                iMusic = meditation
                showContentAnim(meditation)
            }
        }
        // Changes nothing while the lock action is "Mood" or null; once in meditation, it toggles
        // between the speaking and silent variants to follow aiTalking.
        observe(viewModel.aiTalkStat) {
            if (viewModel.eggLockAction.value == "Meditation" || viewModel.eggLockAction.value == "MeditationSilent") {
                viewModel.eggLockAction.postValue(if (viewModel.aiTalking) "Meditation" else "MeditationSilent")
            }
        }
        observe(viewModel.meditationTexts) {
            showTextReply(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Returning true consumes ACTION_DOWN, which is what lets the later UP or CANCEL reach
        // this listener to end the hold.
        binding.btnInterrupt.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> startInterrupt()
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> stopInterrupt()
            }
            return@setOnTouchListener true
        }
        (binding.root.parent as? View)?.z = 10f
        // Manual scrolling is off; only startAutoScroll moves the text.
        binding.scroll.isEnabled = false
        // Everything starts hidden and is revealed step by step in showContentAnim.
        binding.btnInterrupt.visibility = View.INVISIBLE
        binding.vCover.alpha = 0f
        binding.moodLast.alpha = 0f
        binding.ivShine.alpha = 0f
        binding.scroll.alpha = 0f
        binding.tvTips.alpha = 0f
    }

    override fun onDestroyView() {
        viewModel.releaseAudioPause(AudioPauseOwner.MEDITATION)
        super.onDestroyView()
        (binding.root.parent as? View)?.z = 0f
        MoodTalkerEvent.speechMusic.postValue(null)
        viewModel.eggLockAction.postValue(null)
        // iMusic is null if no meditation was ever received; then the volume is left alone.
        iMusic?.apply {
            targetVolume = 0.12f
            viewModel.rcMusic.postValue(iMusic)
        }
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.hideTextPop.postValue(false)
        viewModel.stopAiTalking.postEvent(true)
        viewModel.logIncrement()
    }

    /**
     * ai文本结束了所有动画，进行关流处理
     */
    private fun onTextEnd() {
        // Fades the text out and the tips in. If the device is muted while the AI still counts as
        // talking, the talk end is triggered here instead.
        binding.scroll.alphaHide(0f) { it.hide() }
        binding.tvTips.alpha = 1f
        binding.tvTips.alphaShow(0f)
        if (viewModel.isMute && viewModel.aiTalking) {
            viewModel.onAiTalkEnd()
        }
    }

    /**
     * 设置进度条进度
     */
    private fun setProgress(value: Float) {
        curProgress = value
        binding.flProgress.updateLayoutParams {
            // Width is in dp and capped at 100, so the animator's overshoot to 102 draws the same
            // 100 dp as 100.
            width = value.coerceAtMost(100f).getDp().toInt()
        }
    }

    private fun showContentAnim(music: EnvSceneBean) {
        // 收住音浪
        viewModel.acquireAudioPause(AudioPauseOwner.MEDITATION)
        // 隐藏文本弹窗
        viewModel.hideTextPop.postValue(true)
        // 加载图标
        binding.ivIcon.loadImageSilent(music.maxMood)
        // 开启动画
        lifecycleScope.launch {
            // The delays add up to 4900 ms from the start to the first auto-scroll step.
            delay(100)
            viewModel.eggLockAction.postValue("Mood")
            binding.moodLast.alpha = 1f
            binding.moodLast.alphaShow(0f, 500)
            binding.ivShine.alpha = 1f
            binding.ivShine.alphaShow(0f, 800)
            delay(1000)
            val set = AnimatorSet()
            // Both offsets scale with the egg container's height. For a height of 400 px the image
            // moves -120 px horizontally and -200 px vertically while growing to 1.5x.
            val animX = ObjectAnimator.ofFloat(
                binding.moodLast, "translationX", 0f, (binding.clsEgg.measuredHeight * -0.3f)
            )
            val animY = ObjectAnimator.ofFloat(
                binding.moodLast, "translationY", 0f, (binding.clsEgg.measuredHeight * -0.5f)
            )
            val scaleX = ObjectAnimator.ofFloat(binding.moodLast, "scaleX", 1f, 1.5f)
            val scaleY = ObjectAnimator.ofFloat(binding.moodLast, "scaleY", 1f, 1.5f)
            set.playTogether(animX, animY, scaleX, scaleY)
            set.duration = 1000
            set.start()
            // Waits 800 ms past the end of the 1000 ms move before hiding the bubble and icon.
            delay(1800)
            binding.ivBubble.alphaHide(0f) { it.alpha = 0.0f }
            binding.ivIcon.alphaHide(0f) { it.alpha = 0.0f }
            delay(200)
            binding.vCover.alpha = 1f
            binding.vCover.alphaShow(0f, 800)
            delay(1000)
            // Hidden while the cover is opaque, so the switch is not visible.
            binding.moodLast.alpha = 0f
            viewModel.eggLockAction.postValue("Meditation")
            // Meditation volume is 0.3; onDestroyView sets the same object back to 0.12.
            music.targetVolume = 0.3f
            viewModel.rcMusic.postValue(iMusic)
            MoodTalkerEvent.speechMusic.postValue(music)
            viewModel.hideInput.postValue(true)
            viewModel.hideMenu.postValue(true)
            delay(300)
            binding.vCover.alphaHide(0f, 800) { it.alpha = 0f }
            delay(500)
            binding.btnInterrupt.visibility = View.VISIBLE
            binding.btnInterrupt.alpha = 1f
            binding.btnInterrupt.alphaShow(0f)
            viewModel.releaseAudioPause(AudioPauseOwner.MEDITATION)
            binding.scroll.alpha = 1f
            binding.scroll.alphaShow(0f)
            startAutoScroll()
        }
    }

    private fun showTextReply(it: List<IMTalkHealBody>?) {
        if (it.isNullOrEmpty()) {
            return
        }
        // Each emission holds the full list, so the text is rebuilt rather than appended. A "done"
        // entry only sets hasEnd, which is never reset.
        showText.clear()
        it.forEach { body ->
            if (body.data?.equals("done", ignoreCase = true) == true) {
                hasEnd = true
            } else {
                showText.append(body.data ?: "")
            }
        }
        // Removes all newlines, then breaks after each Chinese full stop, exclamation or question
        // mark. "你好。\n再见！" becomes "你好。\n再见！\n".
        showText.trim().replace(Regex("\n+"), "")
            .replace(Regex("([。！？])"), "$1\n")
            .apply {
                showText.clear()
                showText.append(this)
            }
        binding.tvPop.text = wrapEssayText(showText)
    }

    /**
     * 开启自动滚动
     */
    private fun startAutoScroll() {
        // Keeps a single scroll loop, so lastScroll is not advanced twice.
        if (scrollJob?.isActive == true) {
            return
        }
        // launchWhenResumed suspends the loop while the fragment is not resumed, so scrolling
        // pauses instead of skipping ahead.
        scrollJob = lifecycleScope.launchWhenResumed {
            while (isActive) {
                // Moves one pixel every 72 ms, about 14 px per second. lastScroll keeps counting
                // past max; coerceAtMost clamps only the target passed to smoothScrollTo.
                delay(72)
                lastScroll += 1
                val max = binding.tvPop.measuredHeight - binding.scroll.measuredHeight
                binding.scroll.smoothScrollTo(0, lastScroll.coerceAtMost(max))
                // Both conditions are needed: reaching the bottom before "done" keeps waiting for
                // more text. If the text is shorter than the view, max is negative and only hasEnd
                // matters.
                if (lastScroll >= max && hasEnd) {
                    delay(800)
                    onTextEnd()
                    scrollJob?.cancel()
                }
            }
        }
    }

    private fun startInterrupt() {
        // A repeated press restarts the grow animation instead of stacking a second one.
        scaleAnim?.cancel()
        scaleAnim = AnimatorSet()
        val sclX = ObjectAnimator.ofFloat(binding.btnInterrupt, "scaleX", 1f, 1.1f)
        val sclY = ObjectAnimator.ofFloat(binding.btnInterrupt, "scaleY", 1f, 1.1f)
        scaleAnim?.playTogether(sclX, sclY)
        scaleAnim?.duration = 300
        scaleAnim?.start()
        binding.btnInterrupt.vibrateEffect(500)
        progressJob?.cancel()
        progressAnim?.cancel()
        // After a 500 ms hold, the bar runs from its current value to 102 over 1500 ms; any frame
        // at or above 100 closes the screen.
        progressJob = lifecycleScope.launchWhenCreated {
            delay(500)
            progressAnim = ValueAnimator.ofFloat(curProgress, 102f)
            progressAnim?.duration = 1500
            progressAnim?.addSafeUpdateListener(this@HealMeditationFrag) { it: Float ->
                setProgress(it)
                if (it >= 100) {
                    stopMeditation()
                }
            }
            progressAnim?.start()
        }
    }

    private fun stopInterrupt() {
        scaleAnim?.cancel()
        scaleAnim = AnimatorSet()
        // Shrinks from the current scale, so a release midway through the grow animation does not
        // jump.
        val value = binding.btnInterrupt.scaleX
        val sclX = ObjectAnimator.ofFloat(binding.btnInterrupt, "scaleX", value, 1f)
        val sclY = ObjectAnimator.ofFloat(binding.btnInterrupt, "scaleY", value, 1f)
        scaleAnim?.playTogether(sclX, sclY)
        scaleAnim?.duration = 300
        scaleAnim?.start()
        progressJob?.cancel()
        progressAnim?.cancel()
        progressAnim = ValueAnimator.ofFloat(curProgress, 0f)
        // Drain time is proportional to the fill. A bar at 50 empties in 750 ms, a full bar in
        // 1500 ms.
        progressAnim?.duration = (curProgress * 1500 / 100f).toLong()
        progressAnim?.addSafeUpdateListener(this) { it: Float -> setProgress(it) }
        progressAnim?.start()
    }

    private fun stopMeditation() {
        // Removes itself with a fade; cleanup of music and UI flags happens in onDestroyView.
        removeSelf {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        }
    }
}
