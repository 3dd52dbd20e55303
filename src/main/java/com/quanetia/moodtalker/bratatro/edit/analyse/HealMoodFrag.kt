/*
 * Defines pointIn, which maps a point of one view into an ancestor's coordinates, and a fragment
 * that plays a mood "temperature" sequence when SpeechVM publishes a TEMPERATURE inner monologue.
 * showEmojiUI runs a single coroutine: it slides an indicator from the last score to the current
 * one, may play a change effect, hides the bar, fires up to three pop bubbles, then fades in the
 * mood items. While it runs, innerRunning is true and an audio pause is held for
 * AudioPauseOwner.MOOD; endInnerRunning, dismissMood and onDestroyView release them. Every
 * animator goes through startTracked so cancelAnimations can stop all of them. dismissMood flies
 * the visible items to the point from resolveDismissTarget and resets the views 600ms later.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.graphics.PointF
import android.view.View
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.base.showMood
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealMoodBinding
import com.quanetia.moodtalker.bratatro.edit.AudioPauseOwner
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.widget.HMoodItemView
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.HealingPortraitClientState
import com.quanetia.xindao.entity.speech.SpeechMoodScoreBean
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.image.loadImageSilent
import logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Uses window positions of both views, then adds the fractions of this view's size; e.g. view at
 * (100,300), ancestor at (0,50), size 80x40, fractions 0.5/0.5 gives (140,270).
 */
fun View.pointIn(ancestor: View, horizontalFraction: Float, verticalFraction: Float): PointF {
    val location: IntArray = IntArray(2)
    val rootLocation: IntArray = IntArray(2)

    this.getLocationInWindow(location)
    ancestor.getLocationInWindow(rootLocation)

    val x = (location[0] - rootLocation[0]).toFloat() + width * horizontalFraction
    val y = (location[1] - rootLocation[1]).toFloat() + height * verticalFraction
    return PointF(x, y)
}

class HealMoodFrag : BaseVBindingFrag<MdrBratatroFragHealMoodBinding>() {

    /**
     * Shared with the activity so it sees the same speech state as the other fragments.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * True from the start of showEmojiUI until dismissMood or onDestroyView, so a second
     * temperature event cannot restart the sequence midway.
     */
    private var hasShowed = false
    /**
     * Makes sure innerRunning false is posted only once per showing.
     */
    private var moodInnerRunning = false

    /**
     * Every animator started through startTracked; it is emptied only by cancelAnimations.
     */
    private val runningAnimators = mutableListOf<Animator>()
    /**
     * The latest animator per mood item, so a new fade or fly can cancel the previous one first.
     */
    private val animMap by lazy { HashMap<View, Animator>() }
    private var showJob: Job? = null
    private var resetJob: Job? = null

    /**
     * These getters read binding on every access, so they only work while the view exists.
     */
    private val moodViews get() = arrayOf(binding.vMood1, binding.vMood2, binding.vMood3)
    private val popViews get() = arrayOf(binding.vPop1, binding.vPop2, binding.vPop3)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                // A new, non-empty question id clears the mood end timestamp.
                if (oldOne != newOne && newOne.isNotEmpty()) {
                    viewModel.moodEndTs.set(0)
                }
            }
        })
        // On goodbye the fragment removes itself with a fade transition.
        observe(viewModel.sayGoodbye) { initDataRemoveSelf() }
        observe(viewModel.innerMonologue) {
            // Only TEMPERATURE monologues start the mood sequence.
            if (it?.analyzeType == HealInteractionType.TEMPERATURE) {
                val logMsg = "HealMoodFrag, showEmojiUI: $it"
                AppLogger.Companion.tag("").d(logMsg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(logMsg)
                }
                val data = it.temperature
                showEmojiUI(data?.pleasure, data?.temps)
            }
        }
        observe(viewModel.showAnalysisMode) {
            if (it != null) {
                // A mode that does not show the mood dismisses any mood on screen.
                if (!it.showMood()) {
                    dismissMood()
                }
            }
        }
        // Registered with observeForever, so it is not tied to the view lifecycle. A change to 0
        // dismisses the mood, and dismissMood returns early when nothing is shown.
        observeForever(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne != newOne && newOne == 0) {
                    dismissMood()
                }
            }
        })
        observe(viewModel.portraitState, object : PrimitiveObserver<HealingPortraitClientState>() {
            override fun onValueChanged(oldOne: HealingPortraitClientState?, newOne: HealingPortraitClientState) {
                // Only the step from hidden to visible completion page dismisses; the first value,
                // with a null oldOne, is ignored.
                if (oldOne != null && !oldOne.completionPageVisible && newOne.completionPageVisible) {
                    dismissMood()
                }
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetAnimView()
    }

    private fun initDataRemoveSelf() {
        removeSelf {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealMoodBinding {
        return MdrBratatroFragHealMoodBinding.inflate(inflater, viewGroup,false)
    }

    /**
     * Puts every mood and pop view back to an identity transform. Mood items become invisible, and
     * the progress bar is transparent but VISIBLE again, undoing the gone set by the hide
     * animation.
     */
    private fun resetAnimView() {
        moodViews.forEach {
            it.visibility = View.INVISIBLE
            it.resetProgress()
            it.alpha = 1f
            it.translationX = 0f
            it.translationY = 0f
            it.scaleX = 1f
            it.scaleY = 1f
        }
        popViews.forEach {
            it.setImageResource(0)
            it.alpha = 1f
            it.translationX = 0f
            it.translationY = 0f
            it.scaleX = 1f
            it.scaleY = 1f
        }
        binding.clsProgress.alpha = 0f
        binding.clsProgress.translationY = 0f
        binding.clsProgress.scaleX = 1f
        binding.clsProgress.scaleY = 1f
        binding.clsProgress.visibility = View.VISIBLE
        binding.asiChanged.setImageResource(0)
        binding.asiChanged.translationY = 0f
        binding.asiChanged.scaleX = 1f
        binding.asiChanged.scaleY = 1f
        binding.asiChanged.alpha = 1f
    }

    private fun showEmojiUI(data: SpeechMoodScoreBean?, emojis: List<SpeechReqTempBean>?) {
        // Repeated calls are dropped while a showing is active; stale jobs and animators are
        // cleared before the new run.
        if (hasShowed) return
        showJob?.cancel()
        showJob = null

        resetJob?.cancel()
        resetJob = null

        cancelAnimations()
        resetAnimView()

        hasShowed = true
        moodInnerRunning = true
        viewModel.innerRunning.postValue(true)
        // The mood pause is held until endInnerRunning or a dismiss releases it.
        viewModel.acquireAudioPause(AudioPauseOwner.MOOD)
        viewModel.toggleAudioPlaying(true)

        showJob = lifecycleScope.launch {

            // Marks when the mood sequence counts as finished, 3000ms from now.
            viewModel.moodEndTs.set(SystemClock.elapsedRealtime() + 3000)

            // 温度区， 未知情绪分数50，同时滑块位于中间
            val lastScore = data?.lastNumber ?: 50
            // A missing current score also falls back to 50, the centre of the bar.
            val curScore = data?.currentNumber ?: 50
            binding.flIconPre.alpha = 1f
            // With no previous icon, a fixed color and the score-50 drawable are used.
            if (data?.lastIcon.isNullOrEmpty()) {
                binding.flIconPre.helper.backgroundColorNormal = 0xFF99C888.toInt()
                binding.ivMoodPre.setImageResource(R.drawable.ic_talkheal_score_50)
            } else {
                binding.flIconPre.helper.backgroundColorNormal = data?.lastColor.safeColor()
                binding.ivMoodPre.loadImageSilent(data?.lastIcon)
            }
            binding.flIconNext.helper.backgroundColorNormal = data?.currentColor.safeColor()
            binding.ivMoodNext.loadImageSilent(data?.currentIcon)
            val maxPosDP = 168.dp
            // Maps score 0..100 to -84dp..+84dp around the centre; e.g. lastScore 80 gives
            // 30*168dp/100 = 50.4dp.
            binding.flIcon.translationX = ((lastScore - 50) * maxPosDP / 100f)

            val indSet = AnimatorSet()
            indSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.clsProgress,
                    "translationY",
                    30f.dp,
                    0f,
                ),
                ObjectAnimator.ofFloat(binding.clsProgress, "scaleX", 0.3f, 1f),
                ObjectAnimator.ofFloat(binding.clsProgress, "scaleY", 0.3f, 1f),
            )
            indSet.duration = 360
            // This second playTogether adds the fade to the same set; the set's 360ms duration
            // applies to all of its children.
            indSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.clsProgress, "alpha", 0.3f, 1f
                )
            )
            startTracked(indSet)

            // A 400ms wait lets the 360ms entry finish before the indicator moves.
            delay(400)
            val targetX = (curScore - 50) * maxPosDP / 100f
            val moveAni = ObjectAnimator.ofFloat(binding.flIcon, "translationX", binding.flIcon.translationX, targetX)
            moveAni.duration = 360
            startTracked(moveAni)
            val preAni = ObjectAnimator.ofFloat(binding.flIconPre, "alpha", 1f, 0f)
            preAni.duration = 240
            startTracked(preAni)
            //等待位移动画完成+再停留一点点
            delay(400)

            // A rise of 25 or more plays a happy effect, chosen by curScore > 80. A fall of 30 or
            // more plays the sad effect only if curScore <= 60. E.g. 40 to 70 is +30 and plays
            // more_better.svga.
            when (curScore - lastScore) {
                in 25..Int.MAX_VALUE -> {
                    //变开心 情绪总分比历史攀升>=25，弹更强大动效,
                    binding.asiChanged.openAssets(if (curScore > 80) "bratatro/more_happy.svga" else "bratatro/more_better.svga")
                    val changedAnimSet = AnimatorSet()
                    changedAnimSet.playTogether(
                        ObjectAnimator.ofFloat(binding.asiChanged, "translationY", 10f.dp, 0f),
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleX", 0.6f, 1f),
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleY", 0.6f, 1f),
                        ObjectAnimator.ofFloat(binding.asiChanged, "alpha", 0.5f, 1f),
                    )
                    changedAnimSet.duration = 360
                    startTracked(changedAnimSet)
                    delay(500)
                }

                in Int.MIN_VALUE..-30 -> {
                    //变难过 情绪总分下落>=30 && 结束分数更负面<=60
                    if (curScore <= 60) {
                        binding.asiChanged.openAssets("bratatro/more_sad.svga")
                        val changedAnimSet = AnimatorSet()
                        changedAnimSet.playTogether(
                            ObjectAnimator.ofFloat(binding.asiChanged, "translationY", 10f.dp, 0f),
                            ObjectAnimator.ofFloat(binding.asiChanged, "scaleX", 0.6f, 1f),
                            ObjectAnimator.ofFloat(binding.asiChanged, "scaleY", 0.6f, 1f),
                            ObjectAnimator.ofFloat(binding.asiChanged, "alpha", 0.5f, 1f),
                        )
                        changedAnimSet.duration = 360
                        startTracked(changedAnimSet)
                        delay(500)
                    }
                }

                else -> {
                    // nop
                }
            }

            //停留一会
            delay(800)

            val hideSet = AnimatorSet()
            hideSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.clsProgress,
                    "translationY",
                    0f,
                    (30f.dp),
                ),
                ObjectAnimator.ofFloat(binding.clsProgress, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(binding.clsProgress, "scaleY", 1f, 0.3f),
            )
            hideSet.duration = 360
            hideSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.clsProgress,
                    "alpha",
                    1f,
                    0f
                )
            )
            // Makes the bar gone when the hide ends. cancelAnimations strips this listener before
            // cancelling, so a cancelled hide does not fire it.
            hideSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.clsProgress.gone()
                }
            })
            startTracked(hideSet)

            // Pops launch partway through the 360ms hide.
            delay(240)

            // 求出底部位置的
            val sx = binding.spaceImagery.run { left.toFloat() + measuredWidth / 2f }
            // The launch point is 32dp below the bottom centre of spaceImagery, in the parent
            // layout's coordinates, like each pop's left/top centre.
            val sy = binding.spaceImagery.run { bottom.toFloat() + 32f.dp }
            //3个单独的动画
            for (index in 0..2) {
                val emoji = emojis?.getOrNull(index)
                if (emoji != null) {
                    // Each pop starts offset by the launch point minus its own centre and flies
                    // back to its laid-out place, shrinking to 0.3 as it fades.
                    val sv: AssetsSVGAImageView = popViews[index]
                    val tx = sv.run { left.toFloat() + measuredWidth / 2f }
                    val ty = sv.run { top.toFloat() + measuredHeight / 2f }
                    // A single loop, so each bubble plays once.
                    sv.loops = 1
                    sv.openAssets("bratatro/speak_pop.svga")
                    val set = AnimatorSet()
                    set.playTogether(
                        ObjectAnimator.ofFloat(sv, "translationX", sx - tx, 0f).apply {
                            interpolator = LinearInterpolator()
                        },
                        ObjectAnimator.ofFloat(sv, "translationY", sy - ty, 0f).apply {
                            interpolator = AccelerateInterpolator()
                        },
                        ObjectAnimator.ofFloat(sv, "scaleX", 0.8f, 1f, 0.3f),
                        ObjectAnimator.ofFloat(sv, "scaleY", 0.8f, 1f, 0.3f),
                        ObjectAnimator.ofFloat(sv, "alpha", 0.2f, 1f, 0.3f),
                    )
                    set.duration = 500
                    startTracked(set)
                }
            }

            // Clears innerRunning and releases the audio pause 80ms later, while the pops are
            // still flying.
            endInnerRunning()
            // 从中间出现的动画长度是500
            delay(500)

            // Together with the 80ms in endInnerRunning, this runs after the 500ms pop flight.
            popViews.forEach {
                it.setImageResource(0)
            }

            for (index in 0..2) {
                // A missing emoji at an index leaves that mood item invisible.
                val emoji = emojis?.getOrNull(index) ?: continue
                val next = moodViews[index]
                animMap[next]?.cancel()
                next.translationY = 0f
                next.translationX = 0f
                next.scaleX = 1f
                next.scaleY = 1f
                next.alpha = 1f
                next.visibility = View.VISIBLE
                // Missing fields fall back to 0 and empty strings.
                next.showProgress(emoji.number ?: 0, emoji.moodType ?: "", emoji.newIcon ?: "")
                // Falls back to a fixed arc color when the emoji's color is missing.
                next.setArcColor(emoji.color.safeColor(0xFFEDA361.toInt()))
                val ani = ObjectAnimator.ofFloat(next, "alpha", 0f, 1f).apply {
                    duration = 300
                }
                startTracked(ani)
                animMap[next] = ani
            }

            delay(2000)

            // After 2s the mood auto-dismisses only if an analysis is already present; otherwise
            // it stays until another trigger dismisses it.
            if (viewModel.speechAnalysis.value != null) {
                dismissMood()
            }
        }
    }

    private fun startTracked(ani: Animator) {
        // Registered before start so cancelAnimations can reach it even if it is still running.
        runningAnimators += ani
        ani.start()
    }

    private fun cancelAnimations() {
        runningAnimators.forEach {
            // Listeners are removed first because cancel also calls onAnimationEnd, which would
            // run end actions such as gone().
            it.removeAllListeners()
            it.cancel()
        }
        runningAnimators.clear()
        animMap.clear()
        // Also blanks the pop and change-effect images.
        popViews.forEach {
            it.setImageResource(0)
        }
        binding.asiChanged.setImageResource(0)
    }

    private suspend fun endInnerRunning() {
        clearMoodInnerRunning()
        // An 80ms gap between clearing innerRunning and releasing the audio pause.
        delay(80)
        viewModel.releaseAudioPause(AudioPauseOwner.MOOD)
    }

    private fun clearMoodInnerRunning() {
        // Only the first call after a showing posts false.
        if (moodInnerRunning) {
            moodInnerRunning = false
            viewModel.innerRunning.postValue(false)
        }
    }

    private fun dismissMood() {
        // Does nothing unless a showing is active, so repeated triggers are harmless.
        if (!hasShowed) return
        hasShowed = false

        showJob?.cancel()
        showJob = null

        resetJob?.cancel()
        resetJob = null

        cancelAnimations()
        // The progress bar is hidden at once, without animation.
        binding.clsProgress.alpha = 0f
        clearMoodInnerRunning()
        viewModel.releaseAudioPause(AudioPauseOwner.MOOD)
        viewModel.toggleAudioPlaying(false)
        val visibleViews = ArrayList<HMoodItemView>()
        // Only items that the show sequence made visible are flown out.
        moodViews.forEach { next ->
            if (next.visibility == View.VISIBLE) {
                visibleViews += next
            }
        }

        if (visibleViews.isNotEmpty()) {
            // Computed once, so every item flies to the same point.
            val dismissTarget = resolveDismissTarget()
            visibleViews.forEach { next ->
                val start = next.pointIn(binding.clsEmoji, 0.5f, 0.5f)
                // Offset from the item's current centre to the target, both in clsEmoji
                // coordinates.
                val dx = dismissTarget.x - start.x
                val dy = dismissTarget.y - start.y
                val ani = animMap[next]
                // Stops the fade-in so the fly-out alpha starts from the item's current value.
                ani?.cancel()
                val set = AnimatorSet()
                set.duration = 500
                set.playTogether(
                    ObjectAnimator.ofFloat(next, "alpha", next.alpha, 0f),
                    ObjectAnimator.ofFloat(next, "translationX", 0f, dx),
                    ObjectAnimator.ofFloat(next,"translationY", 0f, dy),
                    ObjectAnimator.ofFloat(next,"scaleX", next.scaleX, 0.2f),
                    ObjectAnimator.ofFloat(next,"scaleY", next.scaleY, 0.2f),
                )
                startTracked(set)
                animMap[next] = set
            }
        }

        // 600ms outlasts the 500ms fly-out; the views are then cancelled and reset for the next
        // showing.
        resetJob = lifecycleScope.launch {
            delay(600)
            cancelAnimations()
            resetAnimView()
            resetJob = null
        }
    }

    private fun resolveDismissTarget(): PointF {
        // 画像已展示时飞向画像位置
        val portrait = viewModel.portraitState.value?.displayed != null
        if (portrait) {
            activity?.findViewById<View>(R.id.fragPortrait)?.findViewById<View>(R.id.ivPortraitEaselReveal)?.takeIf {
                it.isAttachedToWindow && it.width > 0 && it.height > 0
            }?.let { target ->
                return target.pointIn(binding.clsEmoji, 0.5f, 0.5f)
            }
        }

        // Next choice is the flower view, aiming at 80% of its height.
        activity?.findViewById<View>(R.id.frag_unlock)?.findViewById<View>(R.id.iv_flower)?.takeIf {
            it.isAttachedToWindow && it.width > 0 && it.height > 0
        }?.let { target ->
            return target.pointIn(binding.clsEmoji, 0.5f, 0.8f)
        }
        // 都不可用时退回到右下角
        return PointF(
            binding.clsEmoji.measuredWidth - 48f.dp,
            binding.clsEmoji.measuredHeight - 77f.dp,
        )
    }

    /**
     * Cleanup runs before super.onDestroyView because cancelAnimations and resetAnimView read
     * binding views. It also releases the audio pause and the inner-running flag.
     */
    override fun onDestroyView() {
        showJob?.cancel()
        showJob = null

        resetJob?.cancel()
        resetJob = null

        cancelAnimations()
        resetAnimView()
        hasShowed = false
        clearMoodInnerRunning()
        viewModel.releaseAudioPause(AudioPauseOwner.MOOD)
        viewModel.toggleAudioPlaying(false)
        super.onDestroyView()
    }
}
