/*
 * A screen that plays queued speech items for the word-essay game step and shows each one as
 * typewriter-style text in a pop-up bubble. The view model's extraAudio events set the type field
 * and then start playback, and the playList getter turns that type into the GameStep whose audio
 * list is used. For each item played, onPlayItem either shows the "perfect" badge (type 3) or
 * opens the bubble, animates the item's text and starts a polling job that keeps the bubble
 * scrolled to the bottom. The refresh button spins its icon, reselects words and moves wordGraph
 * to its next value.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkWordsEssayBinding
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.AppLogger

class StarTalkWordsEssayFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkWordsEssayBinding>() {

    override val viewModel: StarTalkVM by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }
    /**
     * The arrow comes first because the code checks the first element's visibility to stand for
     * the whole bubble.
     */
    private val popViews by lazy { arrayOf(binding.ivPopArrow, binding.sclPop) }
    /**
     * -1 means no line count has been seen yet, so the first count above two for a new item causes
     * a scroll.
     */
    private var lastTextLines = -1

    private var textJob: Job? = null
    private var scrollJob: Job? = null
    private var refreshJob: Job? = null

    private fun hidePopView() {
        // Fading only runs when the bubble is visible, so calling this while it is already hidden
        // does nothing.
        if (popViews.first().visibility == View.VISIBLE) {
            popViews.forEach {
                it.alphaHide(0f) { view ->
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun popScroll2Bottom() {
        // Only one scroll poller runs at a time: each new item cancels the previous one.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (!isActive) return@launchWhenStarted
            delay(240)
            while (true) {
                // Scrolls only once the text is longer than two lines and the count has changed
                // since the last scroll, so a text that has stopped growing is not scrolled again.
                if (binding.tvPop.lineCount > 2 && binding.tvPop.lineCount != lastTextLines) {
                    lastTextLines = binding.tvPop.lineCount
                    binding.sclPop.fullScroll(View.FOCUS_DOWN)
                }
                // The loop ends once the job is cancelled, either by the next popScroll2Bottom
                // call or when lifecycleScope ends.
                if (isActive) {
                    delay(240)
                } else {
                    break
                }
            }
        }
    }

    private fun refreshWord() {
        // Taps that arrive while a refresh job is still active are ignored, so refreshes never
        // overlap.
        if (refreshJob?.isActive == true) return
        refreshJob = lifecycleScope.launchWhenCreated {
            ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f).apply {
                duration = 800
                start()
            }
            viewModel.randomSelectWords()
            // This cycles 1→3→2→1, for example 1 gives ((1+1)%3)+1 = 3 and 2 gives ((2+1)%3)+1 =
            // 1, and it keeps any value from 1 to 3 within that range.
            val newGraph = ((viewModel.wordGraph.value + 1) % 3) + 1
            viewModel.wordGraph.postValue(newGraph)
        }
    }

    /**
     * 0 selects GameStep.WordEssay in playList, and 1 to 4 map to the extraAudio steps below.
     */
    private var type = 0

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        observe(viewModel.extraAudio) {
            when (it) {
                GameStep.StoryLessAudio -> {
                    AppLogger.tag("").d("onUserEssay-TopicLessAudio::")
                    if (isFileLoggingEnabled) fileLogger?.writeLog("onUserEssay-TopicLessAudio::")
                    type = 1
                    startAudioPlay()
                }
                GameStep.WordLessAudio -> {
                    type = 2
                    startAudioPlay()
                }
                GameStep.StoryPerfectAudio -> {
                    type = 3
                    startAudioPlay()
                }
                GameStep.WordCommitted -> {
                    type = 4
                    startAudioPlay()
                }
                else -> {}
            }
        }
        observe(viewModel.abortAudio) {
            stopPlayingTask()
        }
        observe(viewModel.userSendInput) {
            // When the user sends input, the bubble and refresh row are hidden with GONE, unlike
            // hidePopView, which leaves them INVISIBLE.
            if (popViews.first().visibility == View.VISIBLE) {
                binding.llRefresh.visibility = View.INVISIBLE
                popViews.forEach {
                    it.alphaHide(0f) { view ->
                        view.visibility = View.GONE
                    }
                }
            }
        }
        // type is still 0 here, so this first playback uses the WordEssay list.
        startAudioPlay(500)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 适配异形屏
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.llRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Keeps the refresh row 7dp below the status bar on displays with cutouts.
                topMargin = 7.dp + statusBars.top
            }
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.getAudioList(
            when (type) {
                1 -> GameStep.StoryLessAudio
                2 -> GameStep.WordLessAudio
                3 -> GameStep.StoryPerfectAudio
                4 -> GameStep.WordCommitted
                else -> GameStep.WordEssay
            }
        )

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Type 3 hides the bubble and shows the "perfect" badge instead of text.
        if (type == 3) {
            hidePopView()
            binding.ivPerfect.visibility = View.VISIBLE
            val animationSet = AnimationSet(true).apply {
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                val scaleAnimation =
                    ScaleAnimation(
                        0.6f, 1.0f, 0.6f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                addAnimation(alphaAnimation)
                addAnimation(scaleAnimation)
            }
            binding.ivPerfect.startAnimation(animationSet)

            // After 3200 ms the badge fades out, but only if it is still showing.
            safeRunOnMainDelay({
                if (binding.ivPerfect.visibility == View.VISIBLE) {
                    binding.ivPerfect.alphaHide(0f) { view ->
                        view.visibility = View.INVISIBLE
                    }
                }
            }, 3200)
        } else {
            binding.ivPerfect.visibility = View.INVISIBLE
            // Reopens the bubble if an earlier item or event hid it.
            if (popViews.first().visibility != View.VISIBLE) {
                popViews.forEach {
                    it.visibility = View.VISIBLE
                    it.alphaShow(0f)
                }
            }
            lastTextLines = -1
            // Cancelling the previous text animation stops two animations from writing into tvPop
            // at the same time.
            textJob?.cancel()
            textJob = textWalkAnim(
                item.data,
                binding.tvPop
            )
            popScroll2Bottom()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llRefresh.setOnClickListener {
            refreshWord()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrZalmefenFragStartalkWordsEssayBinding {
        return MdrZalmefenFragStartalkWordsEssayBinding.inflate(inflater, viewGroup, false)
    }
}
