/*
 * Runs the farewell screen: it plays the queued goodbye audio or streamed TTS, shows either a
 * guide child or a per-egg special animation in frag_goodbye, and closes the host activity once
 * both audio and animation have ended. The flags playEnd, animEnd and guideInit are set from TTS
 * listener callbacks, base-class play callbacks, view-model observers and timers, and
 * justGoodbyeEnd closes only when all three are true. initData must run first: it sets guideInit,
 * starts an 8-second watchdog, wires the observers, picks guide or content by goodbyeType, then
 * tries to start queued audio.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSayGoodbyeBinding
import com.quanetia.moodtalker.bratatro.edit.special.BearSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.DeerSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.FoxSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.GoodbyeGuideFrag
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsManager
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsPlayer
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class GoodbyeFrag : BasePlayAudioFrag<MdrBratatroFragSayGoodbyeBinding>() {


    override val viewModel: SpeechVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }
    //动画结束
    private var animEnd = false
    //音频播放结束
    private var playEnd = false
    /**
     * Set true when new TTS items are sent and cleared when TTS playback completes;
     * decideGoodbyePlayback receives it, so queued URL audio waits while TTS is pending or
     * playing.
     */
    private var ttsPendingOrPlaying = false
    /**
     * Number of goodbyeTtsItems entries already sent to the TTS manager, so a re-emitted list is
     * not replayed; e.g. a list growing from 2 to 5 sends drop(2), three items, and the count
     * becomes 5.
     */
    private var ttsProcessedCount = 0
    private var startTime = 0L
    /**
     * Watchdog from onAudioDelay; cancelled whenever audio starts, TTS is queued or captions
     * arrive, so it fires only if nothing shows up in time.
     */
    private var delayJob: Job? = null
    /**
     * Non-null once the caption-timed tomorrow guide has been scheduled, so delayShowTomorrow
     * launches it at most once.
     */
    private var tomorrowJob: Job? = null
    /**
     * Guards showTomorrowGuideOnce and tells onGoodbyeAudioComplete whether the goodbyeType 3 wait
     * for a second audio is still needed.
     */
    private var tomorrowGuideShown = false
    /**
     * False only while the fragment was created with waitForImagery true and onImageryArrived has
     * not been called yet.
     */
    private var imageryArrived = false
    /**
     * Remembers a showContentAnim request made before imagery arrived, so onImageryArrived can
     * replay it.
     */
    private var pendingContentAnim = false
    private val ttsPlayerListener by lazy {
        object : CosyVoiceTtsPlayer.TtsPlayerListener {
            override fun onTtsPlayStarted() {
                // Posts to the main dispatcher so view-model calls and flag changes run on the
                // main thread whatever thread the player calls back on.
                lifecycleScope.launch(Dispatchers.Main) {
                    AppLogger.tag("").d("GoodbyeFrag onTtsPlayStarted")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("GoodbyeFrag onTtsPlayStarted")
                    }
                    viewModel.onAiTalking()
                    onEggTalkAction()
                }
            }

            override fun onTtsPlayComplete() {
                lifecycleScope.launch(Dispatchers.Main) {
                    AppLogger.tag("").d("GoodbyeFrag onTtsPlayComplete")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("GoodbyeFrag onTtsPlayComplete")
                    }
                    ttsPendingOrPlaying = false
                    // URL items held back while TTS was active start now; with an empty queue the
                    // talk animation stops and the normal completion path runs.
                    if (viewModel.newGoodbyeAudio.isNotEmpty()) {
                        startQueuedAudioIfReady("tts_complete")
                    } else {
                        onEggTalkEndAction()
                        onGoodbyeAudioComplete()
                    }
                }
            }
        }
    }
    private val ttsManager by lazy {
        CosyVoiceTtsManager.instance
    }
    /**
     * The base class plays from this list, which is the view model's newGoodbyeAudio queue, so the
     * size checks and logs here see that same queue.
     */
    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.newGoodbyeAudio

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragSayGoodbyeBinding {
        return MdrBratatroFragSayGoodbyeBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Single exit gate: every end signal calls this, and it finishes the activity only after
     * audio, animation and initialization are all done.
     */
    private fun justGoodbyeEnd() {
        if (!playEnd || !animEnd || !guideInit) {
            return
        }
        // Marks the farewell as finished on the heal event before the host activity is closed.
        viewModel.userHealEvent?.isFarewellFinished = 1
        activity?.finish()
    }

    //guide还未初始化
    private var guideInit = false
    /**
     * For goodbyeType 3, ends the screen NO_SECOND_AUDIO_END_DELAY ms after audio completes unless
     * an action 29 item cancels it first.
     */
    private var fallbackEndJob: Job? = null

    companion object {
        private const val ARG_WAIT_FOR_IMAGERY = "wait_for_imagery"
        private const val NO_SECOND_AUDIO_END_DELAY = 1800L

        /**
         * waitForImagery true holds the content animation, and tells the guide that imagery is
         * pending, until onImageryArrived is called.
         */
        fun newInstance(waitForImagery: Boolean): GoodbyeFrag {
            return GoodbyeFrag().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_WAIT_FOR_IMAGERY, waitForImagery)
                }
            }
        }
    }

    /**
     * Puts a GoodbyeGuideFrag in the container unless one is already there, passing whether
     * imagery is still pending; the 1600 ms animation timer starts either way.
     */
    private fun showGuide() {
        binding.flGoodbye.setBackgroundColor(Color.TRANSPARENT)
        val current = childFragmentManager.findFragmentById(R.id.frag_goodbye)
        if (current !is GoodbyeGuideFrag) {
            val transaction = childFragmentManager.beginTransaction()
            if (current != null) {
                transaction.remove(current)
            }
            transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            transaction.replace(
                R.id.frag_goodbye,
                GoodbyeGuideFrag.newInstance(!imageryArrived)
            )
            // Allows the commit even after the state was saved, so the transaction can be lost if
            // the fragment state is restored.
            transaction.commitAllowingStateLoss()
        }
        lifecycleScope.launch {
            delay(1000L + 600L)
            animEnd = true
            justGoodbyeEnd()
        }
    }

    private fun delayShowTomorrow() {
        // Only goodbyeType 3 shows the tomorrow guide from caption timing.
        if (viewModel.endResult?.goodbyeType != 3) {
            return
        }
        if (startTime <= 0) {
            startTime = SystemClock.elapsedRealtime()
        }
        // Needs a positive endGoodbyeLen, no earlier schedule and the guide as the current child;
        // otherwise it returns and a later caption update can try again.
        if (viewModel.endGoodbyeLen > 0 && tomorrowJob == null) {
            val current = childFragmentManager.findFragmentById(R.id.frag_goodbye)
            if (current !is GoodbyeGuideFrag) {
                return
            }
            tomorrowJob = lifecycleScope.launch {
                // Joins the caption data, skipping "done" markers and trimming leading whitespace
                // from the first piece, then trims and collapses runs of newlines.
                val builder = StringBuilder()
                viewModel.captionList.value?.forEach {
                    if (it.data.equals("done", ignoreCase = true)) {
                        return@forEach
                    }
                    builder.append(if (builder.isEmpty()) it.data?.trimStart() else it.data)
                }
                val text = builder.trim().replace("\n+".toRegex(), "\n")
                builder.clear()
                builder.append(text)
                // wait for the captions after the goodbye part before showing the tomorrow guide
                val body = builder.length - viewModel.endGoodbyeLen
                // Delay grows with the characters after the goodbye part; e.g. body 20 with
                // getDp(18) returning 54 gives 20*54*3.8 = 4104 ms, and a zero or negative body
                // resumes at once.
                delay((body * getDp(18) * 3.8).toLong())
                val smile = viewModel.endResult?.questionFlower ?: 0
                current.showTomorrowGuide(smile > 0)
            }
        }
    }

    /**
     * Watchdog: restarts on each call, and when it expires it ends the talk animation and counts
     * the audio as finished; initData arms it with 8000 ms.
     */
    private fun onAudioDelay(delayTime: Long = 3600L) {
        delayJob?.cancel()
        delayJob = lifecycleScope.launch {
            delay(delayTime)
            val msg = "GoodbyeAudio timeout healId=${viewModel.healId.value} queue=${playList.size} ttsPending=$ttsPendingOrPlaying ttsActive=${ttsManager.hasActiveSession()}"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(msg)
            }
            onEggTalkEndAction()
            playEnd = true
            justGoodbyeEnd()
        }
    }

    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        onGoodbyeAudioComplete(force)
    }

    /**
     * For goodbyeType 3 with the tomorrow guide not yet shown, an unforced completion waits 1800
     * ms for a second audio before marking playEnd, replacing any earlier wait; otherwise it marks
     * playEnd at once.
     */
    private fun onGoodbyeAudioComplete(force: Boolean = false) {
        if (!force && viewModel.endResult?.goodbyeType == 3 && !tomorrowGuideShown) {
            fallbackEndJob?.cancel()
            fallbackEndJob = lifecycleScope.launch {
                delay(NO_SECOND_AUDIO_END_DELAY)
                playEnd = true
                justGoodbyeEnd()
            }
            return
        }
        playEnd = true
        justGoodbyeEnd()
    }

    /**
     * A failed item counts as the end of the audio, so an error still lets the screen close.
     */
    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        playEnd = true
        justGoodbyeEnd()
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        val msg = "GoodbyeAudio item healId=${viewModel.healId.value} action=${item.action} hasLink=${!item.link.isNullOrEmpty()} remaining=${playList.size}"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(msg)
        }
        viewModel.onAiTalking()
        // Action 29 is the item that brings the tomorrow guide, so it cancels the fallback end and
        // shows the guide once.
        when (item.action) {
            29 -> {
                fallbackEndJob?.cancel()
                showTomorrowGuideOnce()
            }
        }
    }

    /**
     * Deferred until imagery arrives, and adds a special animation only when the container is
     * empty, so it never replaces the guide or an earlier animation.
     */
    private fun showContentAnim() {
        if (!imageryArrived) {
            pendingContentAnim = true
            return
        }
        pendingContentAnim = false
        val current = childFragmentManager.findFragmentById(R.id.frag_goodbye)
        if (current != null) {
            return
        }
        // Picks the animation by eggUid; deer also receives the current goodbye sentence, and any
        // other uid gets the fox animation.
        val frag: Fragment = when (viewModel.eggUid) {
            "bear" -> BearSpecialFrag()
            "deer" -> DeerSpecialFrag().apply {
                arguments = Bundle().apply {
                    putString("extras_data", viewModel.goodbyeSentence.value)
                }
            }

            else -> FoxSpecialFrag()
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
        transaction.replace(R.id.frag_goodbye, frag)
        transaction.commitAllowingStateLoss()
        viewModel.changeImageryLoc(1)
    }

    private fun showTomorrowGuideOnce() {
        if (tomorrowGuideShown) {
            return
        }
        val current = childFragmentManager.findFragmentById(R.id.frag_goodbye)
        // Without a guide in the container it returns before setting the flag, so a later action
        // 29 can still show it.
        val frag = current as? GoodbyeGuideFrag ?: return
        tomorrowGuideShown = true
        frag.showTomorrowGuide((viewModel.endResult?.questionFlower ?: 0) > 0)
    }

    /**
     * Only START plays the queue; MUTE, TTS_ACTIVE and EMPTY just log and wait for the next
     * trigger, such as goodbyeAudioPrepared or TTS completion.
     */
    private fun startQueuedAudioIfReady(source: String, delayTime: Long = 0L) {
        val action = decideGoodbyePlayback(
            isMute = viewModel.isMute,
            queueSize = playList.size,
            ttsPendingOrPlaying = ttsPendingOrPlaying,
            cachedTtsCount = viewModel.goodbyeTtsItems.value?.size ?: 0,
            processedTtsCount = ttsProcessedCount,
            managerHasActiveSession = ttsManager.hasActiveSession(),
        )
        when (action) {
            GoodbyePlaybackDecision.START -> {
                // Playback has begun, so the watchdog timeout no longer applies.
                delayJob?.cancel()
                val msg = "GoodbyeAudio start source=$source healId=${viewModel.healId.value} queue=${playList.size}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
                startAudioPlay(delayTime)
            }

            GoodbyePlaybackDecision.MUTE -> {
                val msg = "GoodbyeAudio skip source=$source reason=mute healId=${viewModel.healId.value} queue=${playList.size}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
            }

            GoodbyePlaybackDecision.TTS_ACTIVE -> {
                val msg = "GoodbyeAudio wait source=$source reason=tts_active healId=${viewModel.healId.value} queue=${playList.size}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
            }

            GoodbyePlaybackDecision.EMPTY -> {
                val msg = "GoodbyeAudio wait source=$source reason=empty healId=${viewModel.healId.value}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing argument reads as false, so imagery counts as already arrived.
        imageryArrived = arguments?.getBoolean(ARG_WAIT_FOR_IMAGERY) != true
        viewModel.noPhoneAction.set(true)
        // Set before any observer fires, so justGoodbyeEnd cannot close the screen while
        // initialization is still running.
        guideInit = true
        onAudioDelay(8000L)
        observe(viewModel.specialAnimEnd) {
            if (it) {
                animEnd = true
                justGoodbyeEnd()
            }
        }
        observe(viewModel.goodbyeAudioPrepared) {
            startQueuedAudioIfReady("event")
        }
        // Sends only the items past ttsProcessedCount, marking TTS pending before the calls so URL
        // audio started meanwhile is held back.
        observe(viewModel.goodbyeTtsItems) { items ->
            if (ttsProcessedCount >= items.size) {
                return@observe
            }
            val pending = items.drop(ttsProcessedCount)
            ttsProcessedCount = items.size
            delayJob?.cancel()
            ttsPendingOrPlaying = true
            val msg = "GoodbyeAudio tts queued healId=${viewModel.healId.value} count=${pending.size} urlQueue=${playList.size}"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(msg)
            }
            lifecycleScope.launch {
                // Items go out one by one with a session id built from healId and the shared
                // listener, with ignorePause set.
                pending.forEach { item ->
                    ttsManager.startTtsAndPlay(
                        ticket = item.ticket,
                        parameters = item.parameters,
                        sessionId = "goodbye_${viewModel.healId.value}",
                        text = item.text,
                        listener = ttsPlayerListener,
                        ignorePause = true,
                    )
                }
            }
        }
        // Once the view model reports all goodbye TTS done, the session is stopped and the
        // watchdog cancelled.
        observe(viewModel.goodbyeTtsDone) { done ->
            if (!done) {
                return@observe
            }
            delayJob?.cancel()
            lifecycleScope.launch {
                ttsManager.stopSession()
            }
        }
        // Captions count as progress and cancel the watchdog; when muted they also drive the
        // tomorrow-guide timing.
        observe(viewModel.captionList) {
            if (!it.isNullOrEmpty()) {
                delayJob?.cancel()
                viewModel.onAiTalking()
                if (viewModel.isMute) {
                    delayShowTomorrow()
                }
            }
        }
        // End of the goodbye text also ends the talk state and counts as the audio end.
        observe(viewModel.goodbyeTextEnd) {
            if (it) {
                viewModel.onAiTalkEnd()
                playEnd = true
                justGoodbyeEnd()
            }
        }
        observe(viewModel.goodbyeSentence) {
            showContentAnim()
        }

        // goodbyeType 3 shows the guide; any other type shows the special animation only if the
        // goodbye was already recognized, otherwise the goodbyeSentence observer triggers it.
        if (viewModel.endResult?.goodbyeType == 3) {
            showGuide()
        } else if (viewModel.onGoodbyeRecognized) {
            showContentAnim()
        }
        // goodbyeType 3 starts queued audio 300 ms later than other types.
        val delay = if (viewModel.endResult?.goodbyeType == 3) 300L else 0L
        startQueuedAudioIfReady("fragment_init", delay)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Setting a listener makes the container clickable, so taps stop here instead of reaching
        // views beneath it.
        binding.flGoodbye.setOnClickListener {

        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Stops TTS playback along with the base-class release.
        ttsManager.stop()
    }

    /**
     * Runs once: it forwards the arrival to a current guide and replays a content animation
     * deferred by showContentAnim.
     */
    fun onImageryArrived() {
        if (imageryArrived) {
            return
        }
        imageryArrived = true
        val current = childFragmentManager.findFragmentById(R.id.frag_goodbye)
        (current as? GoodbyeGuideFrag)?.onImageryArrived()
        if (pendingContentAnim) {
            showContentAnim()
        }
    }
}
