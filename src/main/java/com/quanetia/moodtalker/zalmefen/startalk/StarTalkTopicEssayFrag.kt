/*
 * Plays the star-talk topic narration item by item, typing each item's text into a speech bubble
 * that stays scrolled to its newest line. Items come from the activity-shared StarTalkVM: greeting
 * items first, then the less-audio list once the view model signals it. Other view model events
 * stop playback or fade the bubble out after user input.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkTopicEssayBinding
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim

import java.util.LinkedList

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StarTalkTopicEssayFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkTopicEssayBinding>() {

    override val viewModel by lazy { getViewModel(rootActivity, StarTalkVM::class.java) }

    /**
     * The arrow and scroll container always toggle together, so the code checks only the first
     * entry's visibility as the state of both.
     */
    private val popViews by lazy {
        val bind = binding
        arrayOf<View>(bind.ivPopArrow, bind.sclPop)
    }

    private var textJob: Job? = null
    private var scrollJob: Job? = null

    /**
     * Chooses which step's list playList returns; it becomes true once TopicLessAudio arrives and
     * is never reset here.
     */
    private var onLess = false

    override val playList: LinkedList<SpeechRMindBean> get() {
        val gameStep = if (onLess) GameStep.TopicLessAudio else GameStep.TopicGreet
        return viewModel.getAudioList(gameStep)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.abortAudio) {
            stopPlayingTask()
        }
        observe(viewModel.extraAudio) {
            // Only TopicLessAudio is handled; the current task stops before the flag flips, so the
            // restarted playback reads the less-audio list, and sound is turned on unless isMute
            // is true.
            if (it == GameStep.TopicLessAudio) {
                stopPlayingTask()
                onLess = true
                if (viewModel.isMute.value != true) {
                    muteVoice(false)
                }
                startAudioPlay()
            }
        }
        observe(viewModel.userSendInput) {
            if (popViews.first().visibility == View.VISIBLE) {
                popViews.forEach { popView ->
                    popView.alphaHide(0f) { v ->
                        v.visibility = View.GONE
                    }
                }
            }
        }
        muteVoice(true)
        startAudioPlay(100L) // 延迟启动播放
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Bottom padding follows the navigation bar height while the other sides keep their
        // padding; returning the insets passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            with(binding.root) {
                setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
            }
            insets
        }
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Only the first played item makes the bubble visible and fades it in; later items find it
        // already visible.
        if (popViews.first().visibility != View.VISIBLE) {
            popViews.forEach { popView ->
                popView.visibility = View.VISIBLE
                popView.alphaShow(0f)
            }
        }
        // Cancels the previous typing animation so that two items never write into tvPop at once.
        textJob?.cancel()
        textJob = textWalkAnim(item.data, binding.tvPop)
        popScroll2Bottom()
    }

    /**
     * Scrolling happens only when the line count changes and exceeds two: for counts 2, 3, 3, 4 it
     * scrolls at the first 3 and at 4.
     */
    private var lastTextLines = -1

    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        // scroll to last line
        scrollJob = lifecycleScope.launchWhenStarted {
            if (!isActive) return@launchWhenStarted
            delay(240)
            while (true) {
                binding.tvPop.lineCount.let {
                    if (it > 2 && it != lastTextLines) {
                        lastTextLines = binding.tvPop.lineCount
                        binding.sclPop.fullScroll(View.FOCUS_DOWN)
                    }
                }
                if (!isActive) break
                delay(240)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkTopicEssayBinding =
        MdrZalmefenFragStartalkTopicEssayBinding.inflate(inflater, viewGroup, false)
}
