/*
 * Runs the farewell screen: it plays the goodbye voice, shows the mood chart and words, then
 * closes the activity. Voice comes from two sources. One is a queue of prepared audio items played
 * by the base audio fragment. The other is a stream of TTS items that a shared TTS manager speaks.
 * Observers on the shared view model feed both sources into startQueuedAudioIfReady and the TTS
 * listener. A chart coroutine runs in parallel. The activity finishes only after both the playEnd
 * and animEnd flags are set, from whichever path ends last, and an eight-second timeout forces the
 * audio side to end.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSayGoodbyeNewBinding
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsManager
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsPlayer
import com.quanetia.util.dp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import logging.AppLogger

class NewGoodbyeFrag : BasePlayAudioFrag<MdrBratatroFragSayGoodbyeNewBinding>() {

    /**
     * Scoped to the host activity, so it shares goodbye audio, TTS items and egg state with other
     * screens of that activity.
     */
    override val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.newGoodbyeAudio

    private val statusVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }
    private var delayJob: Job? = null
    private var showJob: Job? = null

    private val ttsManager by lazy { CosyVoiceTtsManager.instance }
    /**
     * playEnd marks the audio side done and animEnd marks the chart side done; justGoodbyeEnd
     * needs both.
     */
    private var playEnd = false
    private var animEnd = false
    /**
     * True from when TTS items are queued until a TTS playback completes; it is passed to
     * decideGoodbyePlayback as one of its inputs.
     */
    private var ttsPendingOrPlaying = false
    /**
     * Number of goodbyeTtsItems already sent to the TTS manager, so each emission only speaks the
     * items added since the last one.
     */
    private var ttsProcessedCount = 0
    private val ttsPlayerListener by lazy {
        object : CosyVoiceTtsPlayer.TtsPlayerListener {
            override fun onTtsPlayStarted() {
                // Hops to the main thread so the flags and views below are touched on the same
                // thread as the observers.
                lifecycleScope.launch(Dispatchers.Main) {
                    val msg = "NewGoodbyeFrag onTtsPlayStarted"
                    AppLogger.Companion.tag("").d(msg)
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog(msg)
                    }
                    viewModel.onAiTalking()
                    onEggTalkAction()
                }
            }

            override fun onTtsPlayComplete() {
                lifecycleScope.launch(Dispatchers.Main) {
                    val msg = "NewGoodbyeFrag onTtsPlayComplete"
                    AppLogger.Companion.tag("").d(msg)
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog(msg)
                    }
                    ttsPendingOrPlaying = false
                    // Leftover queued audio gets a chance to play after TTS; only with an empty
                    // queue does the audio side count as finished.
                    if (viewModel.newGoodbyeAudio.isNotEmpty()) {
                        startQueuedAudioIfReady("tts_complete")
                    } else {
                        onEggTalkEndAction()
                        playEnd = true
                        justGoodbyeEnd()
                    }
                }
            }
        }
    }

    private val wordsView by lazy {
        arrayOf(
            binding.tvWord1,
            binding.tvWord2,
            binding.tvWord3,
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnSkip.setOnClickListener {
            activity?.finish()
        }
        binding.lsaChart.setTimeoutRatio(8f)
        binding.chartMood.setLineColor(Color.WHITE)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        viewModel.noPhoneAction.set(true)
        // Fallback timeout: if nothing cancels it within eight seconds, the audio side is treated
        // as ended so the screen cannot hang.
        onAudioDelay(8000L)

        observe(statusVM.statusHeight) {
            binding.btnSkip.updateLayoutParams<MarginLayoutParams> {
                topMargin = it
            }
        }
        observe(viewModel.goodbyeAudioPrepared) {
            startQueuedAudioIfReady("event")
        }
        observe(viewModel.goodbyeTtsItems) { items ->
            if (ttsProcessedCount >= items.size) return@observe
            val newItems = items.drop(ttsProcessedCount)
            ttsProcessedCount = items.size
            // TTS now drives the ending through onTtsPlayComplete, so the timeout is cancelled.
            delayJob?.cancel()
            ttsPendingOrPlaying = true
            val msg = "GoodbyeAudio tts queued healId=${viewModel.healId.value} count=${newItems.size} urlQueue=${playList.size}"
            AppLogger.Companion.tag("").d(msg)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(msg)
            }
            lifecycleScope.launch {
                // Each new item is handed to the TTS manager in list order under a session key
                // built from the heal id.
                newItems.forEach { item ->
                    ttsManager.startTtsAndPlay(
                        item.ticket,
                        item.parameters,
                        "goodbye_${viewModel.healId.value}",
                        item.text,
                        ttsPlayerListener,
                        true
                    )
                }
            }
        }
        observe(viewModel.goodbyeTtsDone) { done ->
            if (!done) return@observe
            // Once the TTS stream is done there is nothing more to wait for, so the timeout is
            // dropped and the manager's session is stopped.
            delayJob?.cancel()
            lifecycleScope.launch {
                ttsManager.stopSession()
            }
        }
        observe(viewModel.goodbyeTextEnd) { end ->
            if (end) {
                onEggTalkEndAction()
                playEnd = true
                justGoodbyeEnd()
            }
        }

        observe(viewModel.captionList) {
            if (viewModel.isMute) {
                // This if guards only the cancel; the HAPPY event below is posted on every caption
                // update while muted.
                if (!it.isNullOrEmpty())
                    delayJob?.cancel()
                viewModel.eggAction.postEvent("HAPPY")
            }
        }

        observe(viewModel.goodbyeWords) {
            showWordAnim()
        }

        // postValue here and postEvent below are separate calls; the postEvent sends HAPPY_SILENT
        // whatever the newYear value.
        if (viewModel.eggInfo.value?.newYear != 1) {
            // 如果不为新年装扮默认
            viewModel.eggAction.postValue("HAPPY_SILENT")
        }
        showChartAnim(viewModel.endResult)
        viewModel.eggAction.postEvent("HAPPY_SILENT")
        // Starts playback at once if audio was queued before this fragment observed anything.
        startQueuedAudioIfReady("fragment_init")
    }

    private fun onAudioDelay(delay: Long = 3600L) {
        delayJob?.cancel()
        delayJob = lifecycleScope.launch {
            delay(delay)
            val msg = "GoodbyeAudio timeout healId=${viewModel.healId.value} queue=${playList.size} ttsPending=$ttsPendingOrPlaying ttsActive=${ttsManager.hasActiveSession()}"
            AppLogger.Companion.tag("").d(msg)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(msg)
            }
            onEggTalkEndAction()
            playEnd = true
            justGoodbyeEnd()
        }
    }

    /**
     * Stays false until the chart animation finishes, so words that arrive earlier wait and are
     * shown by showChartAnim.
     */
    private var canShowWord = false

    private fun showChartAnim(resultBean: SpeechEndResult?) {
        if (resultBean == null) return
        // getAndSet makes the chart run at most once per fragment, even if called again.
        if (chartShowed.getAndSet(true)) return
        viewModel.changeImageryLoc(20)
        showJob = lifecycleScope.launch {
            delay(300)
            // Chart side is 77.5% of screen width, capped at 312dp.
            val chartSize = (phoneScreenWidth() * 0.775f).coerceAtMost(312f.dp)
            val lineTop = binding.root.measuredHeight * 0.4f - chartSize / 2f
            // If the chart's top edge would sit above 286dp, the imagery spacer is pushed down by
            // twice the gap. Example: a lineTop 86dp short of 286dp gives a topMargin of 172dp.
            if (lineTop < 286.dp) {
                val shiftBottom = (286.dp - lineTop)
                binding.spaceImagery.updateLayoutParams<MarginLayoutParams> {
                    topMargin = (shiftBottom * 2).toInt()
                }
            }
            binding.chartMood.updateScore(resultBean.moods, null)
            binding.tagLayout.layoutTag(resultBean.moods, null)
            // showAnim's return value is used as the wait, so the words start once the chart
            // animation has finished.
            delay(binding.lsaChart.showAnim())
            canShowWord = true
            showWordAnim()
            // The ribbon animation plays once. After 2 s it fades out and is hidden, and after 2 s
            // more the chart side counts as done.
            binding.asiColours.setLoops(1)
            binding.asiColours.openAssets("bratatro/sayhi_colours.svga")

            delay(2000)
            // 彩带
            binding.asiColours.alphaHide(0f) {
                it.hide()
            }
            delay(2000)
            animEnd = true
            justGoodbyeEnd()
        }
    }

    private fun showWordAnim() {
        if (!canShowWord) return
        // Null or empty word lists are ignored.
        viewModel.goodbyeWords.value?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { index, s ->
                wordsView.getOrNull(index)?.let { tv ->
                    s.takeIf { it.isNotEmpty() }?.let {
                        tv.text = it
                        tv.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .translationX(0f)
                            .scaleY(1f)
                            .scaleX(1f)
                            .setDuration(1300)
                            .setStartDelay((index * 300).toLong())
                            .start()
                    }
                }
            }
        }
    }

    /**
     * Shared entry point for the init, prepared-event and TTS-complete paths; source only labels
     * the log line.
     */
    private fun startQueuedAudioIfReady(source: String) {
        val queueSize = playList.size
        // decideGoodbyePlayback turns mute state, queue size and TTS progress into one of four
        // outcomes. Only START plays anything; the others just log and leave the timeout running.
        when (
            decideGoodbyePlayback(
                viewModel.isMute,
                queueSize,
                ttsPendingOrPlaying,
                viewModel.goodbyeTtsItems.value?.size ?: 0,
                ttsProcessedCount,
                ttsManager.hasActiveSession()
            )
        ) {
            GoodbyePlaybackDecision.MUTE -> {
                val msg = "GoodbyeAudio skip source=$source reason=mute healId=${viewModel.healId.value} queue=$queueSize"
                AppLogger.Companion.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
            }

            GoodbyePlaybackDecision.EMPTY -> {
                val msg = "GoodbyeAudio wait source=$source reason=empty healId=${viewModel.healId.value}"
                AppLogger.Companion.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
            }

            GoodbyePlaybackDecision.TTS_ACTIVE -> {
                val msg = "GoodbyeAudio wait source=$source reason=tts_active healId=${viewModel.healId.value} queue=$queueSize"
                AppLogger.Companion.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
            }

            GoodbyePlaybackDecision.START -> {
                // Queued audio now drives the ending through onPlayEnd or onPlayError, so the
                // timeout is cancelled.
                delayJob?.cancel()
                val msg = "GoodbyeAudio start source=$source healId=${viewModel.healId.value} queue=$queueSize"
                AppLogger.Companion.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
                startAudioPlay(0L)
            }
        }
    }

    /**
     * Declared here but set up when the fragment is constructed, so it is ready before
     * showChartAnim runs.
     */
    private val chartShowed = AtomicBoolean()

    /**
     * Called from each ending path; it only records isFarewellFinished = 1 and closes the activity
     * once both the audio and chart sides have finished.
     */
    internal fun justGoodbyeEnd() {
        if (playEnd && animEnd) {
            viewModel.userHealEvent?.isFarewellFinished = 1
            activity?.finish()
        }
    }

    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        playEnd = true
        justGoodbyeEnd()
    }

    /**
     * A failed item ends the audio side in the same way as a normal end, so the farewell still
     * closes.
     */
    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        playEnd = true
        justGoodbyeEnd()
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Also stops the TTS manager, which is a shared instance and is not tied to this fragment.
        ttsManager.stop()
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    override fun onEggTalkEndAction() {
        viewModel.eggAction.postEvent("HAPPY_SILENT")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MdrBratatroFragSayGoodbyeNewBinding.inflate(inflater, container, false)

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Logs each played item along with how many remain in the queue.
        val msg = "GoodbyeAudio item healId=${viewModel.healId.value} action=${item.action} hasLink=${!item.link.isNullOrEmpty()} remaining=${playList.size}"
        AppLogger.Companion.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(msg)
        }
    }
}
