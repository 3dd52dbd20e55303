/*
 * Drives the voice side of a chat session: incoming IM events become text updates on the shared
 * SpeechVM plus queued play items or streamed TTS, and the results are played one at a time.
 * dealSpeechEvent and dealPhotoEvent update the view model and append Audio, Meditation and Done
 * items to playList. playNext pops the head of the list and either prepares the ExoMediaPlayer,
 * starts TTS, checks a meditation boundary or ends the turn. playLock marks work in progress, so
 * new events start playback only when nothing holds it. Meditation TTS text is buffered and sent
 * as one batch by tryFlushMeditationTts once playback is unpaused and free, while timeout jobs
 * guard the greeting and each question's answer.
 */
package com.quanetia.moodtalker.bratatro.edit

import timber.log.Timber
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.exoplayer.AudioUrlPreloader
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsManager
import com.quanetia.moodtalker.meditation.PlayerForegroundService
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.ui.frag.BaseSilentFrag
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.timeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Owns the player, the TTS manager, the preloader and the queue. initData wires the observers and
 * starts the foreground service, and onElementRelease stops the service and releases the players.
 */
class SpeechPlayFrag : BaseSilentFrag() {

    /**
     * Every entry carries an id, either a question id or an extra-audio type such as "-99", so
     * error handling can drop all entries of one question by id.
     */
    sealed class PlayItem {
        abstract val id: String

        data class Audio(override val id: String, val link: String) : PlayItem()

        /**
         * Holds everything startTtsAndPlay needs. dealSpeechEvent only puts these into
         * pendingMeditationTts; playNext handles one only if it reaches playList.
         */
        data class Tts(override val id: String, val ticket: String, val parameters: String, val text: String) : PlayItem()

        /**
         * Marker for playNext, which asks the view model whether the meditation boundary holds for
         * this question id. checkAndAddMeditation keeps at most one marker in the queue at a time.
         */
        data class Meditation(override val id: String) : PlayItem()

        /**
         * Ends a turn: playNext stops the player, closes the TTS session, reports onAiTalkEnd and
         * moves straight on to the next item.
         */
        data class Done(override val id: String) : PlayItem()
    }

    /**
     * Created on first use. initData attaches playerListener to it, and onElementRelease releases
     * it.
     */
    internal val voicePlayer by lazy { ExoMediaPlayer(requireContext()) }

    /**
     * Configures the shared TTS instance on first access; debug builds also get audio dumping.
     */
    internal val ttsManager by lazy {
        CosyVoiceTtsManager.instance.apply {
            val appDebug = isAppDebug()
            init(appDebug, null, context)
            setAudioDumpEnabled(appDebug)
        }
    }
    /**
     * Obtained through the host activity, not through this fragment.
     */
    internal val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Pending play items in FIFO order. Single calls go through the synchronized wrapper, and
     * compound steps (iterate-and-remove, snapshot, pop) also lock on the list itself.
     */
    internal val playList: MutableList<PlayItem> by lazy { Collections.synchronizedList(LinkedList()) }

    /**
     * Kept as a separate Lazy so the teardown and cancel paths can check isInitialized and never
     * create a preloader just to cancel or release it.
     */
    internal val audioUrlPreloaderDelegate = lazy {
        AudioUrlPreloader(requireContext())
    }

    internal val audioUrlPreloader by audioUrlPreloaderDelegate

    /**
     * True while an item plays or a meditation batch is being sent. Callers invoke playNext only
     * when it is false, and playNext clears it when the queue runs empty.
     */
    internal val playLock by lazy { AtomicBoolean() }

    /**
     * Greeting timeout from sayHiTimeout. It is replaced for each new heal id and cancelled by an
     * action 12 reply, an error action or stopAudio.
     */
    private var hiTimeout: Job? = null

    /**
     * Answer timeout from aiAnswerTimeout. Only one runs at a time, because each call cancels the
     * previous job.
     */
    private var reqTimeout: Job? = null

    /**
     * Held until a playable reply arrives; showNextAnalyze then publishes it once.
     */
    internal var keyQuestionTemp: HealingInteractionMsg? = null

    /**
     * 标记当前是否处于冥想 TTS 等待状态。
     * 冥想问题的 TTS 文本会先缓冲起来，等待统一发送。
     */
    internal var meditationPending: Boolean = false

    /**
     * 当 [meditationPending] 为 true 时，TTS 文本和 Done 事件在此缓冲，
     * 由 [tryFlushMeditationTts] 统一发送。
     */
    internal val pendingMeditationTts = Collections.synchronizedList(mutableListOf<PlayItem.Tts>())
    /**
     * Question id of a "done" event that arrived while meditation text was buffered. It is handed
     * over with the batch and then reset to null.
     */
    internal var pendingMeditationDone: String? = null

    /**
     * Question id the TTS buffers belong to. A text with a different id resets all meditation
     * state before it is handled.
     */
    internal var pendingTtsQuestionId: String? = null

    /**
     * Set once a batch has been sent for the current question, so later meditation texts of that
     * question go straight to TTS instead of being buffered again.
     */
    internal var meditationFlushed: Boolean = false

    /**
     * The same Intent is used to start the service in initData and to stop it in onElementRelease.
     */
    private val serviceIntent by lazy {
        Intent(rootActivity, PlayerForegroundService::class.java)
    }

    private val playerListener by lazy { SpeechPlayerListener(this) }

    internal val ttsPlayerListener by lazy { SpeechPlayFragTtsPlayerListener(this) }

    /**
     * Registered with IMKit in initData and removed in onElementRelease.
     */
    private val msgListener by lazy { SpeechMsgListener(this) }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        voicePlayer.setPlayerListener(playerListener)
        IMKit.addIMEventListener(msgListener)
        // Mute sets the player volume to 0 and unmute sets it back to 1. Only the volume changes;
        // playback continues.
        observe(viewModel.muteMode, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne != newOne) {
                    voicePlayer.setVolume(if (newOne) 0F else 1F)
                }
            }
        })
        // Each new non-empty heal id restarts the greeting timeout. Clearing the id does not
        // cancel it.
        observe(viewModel.healId, object : PrimitiveObserver<String?>() {
            override fun onValueChanged(oldOne: String?, newOne: String?) {
                if (oldOne != newOne && !newOne.isNullOrEmpty()) {
                    sayHiTimeout()
                }
            }
        })
        // A new non-empty question id starts its answer timeout with 18000 as the delay. Resets to
        // "", as done by the error path and by stopAudio, are ignored here.
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                if (oldOne != newOne && newOne.isNotEmpty()) {
                    aiAnswerTimeout(newOne, 18000)
                }
            }
        })
        // opPause and pauseAudio feed one pause state: audio pauses if either is true and resumes
        // only when both are false.
        observe(viewModel.opPause, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (newOne != oldOne) {
                    syncAudioPauseState()
                }
            }
        })
        observe(viewModel.pauseAudio, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (newOne != oldOne) {
                    syncAudioPauseState()
                }
            }
        })
        // Each tempAudio value is queued as one extra clip under the fixed id "-99", followed by
        // its own Done.
        observeForever(viewModel.tempAudio) {
            playExtraAudio("-99", arrayOf(it!!))
        }
        // When breakGoodbye turns to 1, the queue is cleared and all audio stops.
        observe(viewModel.breakGoodbye, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne != newOne && newOne == 1) {
                    stopAudio()
                }
            }
        })

        // The guide clip plays only while breakGoodbye is 0 or unset, and its type becomes the
        // queue id, with "GUIDE" as the fallback. When muted, a fixed caption plus a closing
        // "Done" caption is also shown under question id "-22".
        observe(viewModel.showThemeGuide) {
            if (it == true && (viewModel.breakGoodbye.value ?: 0) <= 0) {
                val url = viewModel.eggInfo.value?.audios?.firstOrNull { it.type == "CHAT_GUIDE" }
                if (url != null) {
                    playExtraAudio(url.type ?: "GUIDE", arrayOf(url.fileUrl ?: ""))
                }
                if (viewModel.isMute) {
                    viewModel.showCaption(
                        arrayListOf(
                            IMTalkHealBody(
                                22,
                                "如果不知道说什么，可以看看屏幕上的话题哦！",
                                null,
                                viewModel.healId.value,
                                questionId = "-22"
                            ),
                            IMTalkHealBody(
                                22,
                                "Done",
                                null,
                                viewModel.healId.value,
                                questionId = "-22"
                            )
                        )
                    )
                }
            }
        }
        // A stop request takes effect only while the AI is talking.
        observe(viewModel.stopAiTalking) {
            if (viewModel.aiTalking) {
                stopAudio()
            }
        }
        rootActivity.startService(serviceIntent)
    }

    override fun onElementRelease() {
        super.onElementRelease()
        rootActivity.stopService(serviceIntent)
        // The IM listener is removed before the players are released, so no new event can queue
        // audio onto a released player.
        IMKit.removeIMEventListener(msgListener)
        if (audioUrlPreloaderDelegate.isInitialized()) {
            audioUrlPreloader.release()
        }
        voicePlayer.release()
        ttsManager.release()
    }

    override fun onResume() {
        super.onResume()
        logD("SpeechPlay--onResume, isPlaying: ${voicePlayer.isPlaying}, count: ${playList.size}, aiTalking: ${viewModel.aiTalking}")
    }

    private fun logD(msg: String) {
        // Logs to Timber with an empty tag and also to the file logger when file logging is
        // enabled.
        Timber.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(msg)
        }
    }

    /**
     * Replaces any running answer timeout; aiAnswerTimeoutWait gets the question id, the error
     * code and the delay. The defaults are 10000 and 10. Callers here pass 18000 for a new
     * question, and 12000 with code 11 while text is still streaming.
     */
    private fun aiAnswerTimeout(reqId: String, delay: Long = 10000, errCode: Int = 10) {
        reqTimeout?.cancel()
        reqTimeout = lifecycleScope.launch {
            aiAnswerTimeoutWait(reqId, errCode, delay)
        }
    }

    /**
     * Does nothing when the preloader was never created, so it is never instantiated just to
     * cancel.
     */
    internal fun cancelPreloads(ownerId: String) {
        if (audioUrlPreloaderDelegate.isInitialized()) {
            audioUrlPreloader.cancelOwner(ownerId)
        }
    }

    /**
     * Queues one Meditation marker for an event with meditationDetail == 1 and a question id. When
     * a Done is already queued, the marker goes before the last item, so [Audio, Done] becomes
     * [Audio, Meditation, Done].
     */
    private fun checkAndAddMeditation(event: IMTalkHealBody, hasEnd: Boolean) {
        val questionId = event.questionId
        if (!questionId.isNullOrEmpty() && event.meditationDetail == 1) {
            val item = playList.find { it is PlayItem.Meditation }
            if (item != null) return

            if (hasEnd) {
                playList.add(playList.size - 1, PlayItem.Meditation(questionId))
            } else {
                playList.add(PlayItem.Meditation(questionId))
            }
        }
    }

    /**
     * Merges a photo result into the current value in place. Lists replace the old ones only when
     * non-empty, and the two group fields only when non-null, while pictureUnscrambleType is
     * always overwritten. The merged object is then posted, and the event is always reported as
     * handled.
     */
    internal fun dealPhotoEvent(event: IMHealingPhotoAnalyzeResultBody): Boolean {
        viewModel.picAnalyzeResult.postValue(
            (viewModel.picAnalyzeResult.value ?: IMHealingPhotoAnalyzeResultBody()).apply {
                pictureUnscrambleType = event.pictureUnscrambleType
                if (!event.chatAnalyticshighlightList.isNullOrEmpty()) {
                    chatAnalyticshighlightList = event.chatAnalyticshighlightList
                }
                if (!event.chatAnalyticsSummaryList.isNullOrEmpty()) {
                    chatAnalyticsSummaryList = event.chatAnalyticsSummaryList
                }
                if (!event.keywordList.isNullOrEmpty()) {
                    keywordList = event.keywordList
                }
                if (event.groupPictureEmojiSelection != null) {
                    groupPictureEmojiSelection = event.groupPictureEmojiSelection
                }
                if (event.groupPictureResult != null) {
                    groupPictureResult = event.groupPictureResult
                }
            }
        )
        return true
    }

    @Synchronized
    internal fun dealSpeechEvent(event: IMTalkHealBody): Boolean {
        when (event.action) {
            0 -> {
                viewModel.receiveNewAction(event.data)
                return true
            }
            2, 3, 4 -> {
                // Action 4 is ignored once hasSayHi is set and skips the question check. Actions 2
                // and 3 count only for the current question.
                if (event.action == 4 && viewModel.hasSayHi.get()) {
                    return true
                }
                val q = event.questionId ?: ""
                if (event.action != 4 && q != viewModel.curQuestionId.value) {
                    return true
                }
                // 仅分析类型：不播放，延迟补一个 Done 结束本轮
                if (event.action == 2 && viewModel.onlyAnalyseType) {
                    reqTimeout?.cancel()
                    viewModel.aiPreQuestion.postValue(event.questionId)
                    // A Done is added after 2000 only if none is queued both now and then, so
                    // repeated action-2 events yield a single Done.
                    if (playList.none { it is PlayItem.Done }) {
                        safeRunOnMainDelay({
                            if (playList.none { it is PlayItem.Done }) {
                                playList.add(PlayItem.Done(q))
                                if (!playLock.get()) {
                                    playNext()
                                }
                            }
                        }, 2000)
                    }
                    return true
                }
                // From here the question is treated as failed: both timeouts stop and the current
                // id is cleared. The error goes to imageError for an image request and to
                // speechError otherwise.
                hiTimeout?.cancel()
                reqTimeout?.cancel()
                viewModel.curQuestionId.postValue("")
                if (viewModel.imageReqCache.contains(q)) {
                    viewModel.imageError.postEvent(SpeechErrorBean(event.action))
                } else {
                    viewModel.speechError.postEvent(SpeechErrorBean(event.action))
                }

                // 清理掉当前问题对应的待播放项
                val evQues = event.questionId
                // Removal uses the iterator while holding the list's lock, so no other thread
                // changes the list mid-iteration.
                synchronized(playList) {
                    with(playList.iterator()) {
                        while (hasNext()) {
                            if (evQues == next().id) {
                                remove()
                            }
                        }
                    }
                }
                cancelPreloads(q)
                // The meditation buffers are reset as in stopAudio, but only this question's items
                // are dropped. Items with other ids stay, and playback resumes with them if
                // playLock is free.
                pendingMeditationTts.clear()
                meditationPending = false
                meditationFlushed = false
                pendingMeditationDone = null
                voicePlayer.stop()
                ttsManager.stop()
                viewModel.onAiTalkEnd()
                if (playList.isNotEmpty() && !playLock.get()) {
                    playNext()
                }
                return true
            }
            11, 12 -> {
                // audioType becomes 0 for action 12 and 1 for action 11; sayHiTimeout and playNext
                // treat -1 as no reply yet.
                viewModel.audioType = if (event.action == 12) 0 else 1
                val evQues = event.questionId ?: ""
                if (event.action == 12) {
                    hiTimeout?.cancel()
                    if (viewModel.hasSayHi.get()) {
                        return true
                    }
                }
                // Once goodbye is recognized, replies are left unhandled (false) and the answer
                // timeout stops.
                if (viewModel.onGoodbyeRecognized) {
                    reqTimeout?.cancel()
                    return false
                }
                // Action 11 must match the current question; action 12 is accepted under any id.
                if (event.action == 11 && evQues != viewModel.curQuestionId.value) {
                    return true
                }
                viewModel.innerMonologue.postValue(null)
                viewModel.sucResp.add(evQues)
                reqTimeout?.cancel()
                viewModel.refreshImageBalance(event)
                // A muted portrait narration is shown as a caption and never played; other replies
                // are shown as text.
                val mutedPortraitNarration = viewModel.isMutedPortraitNarration(evQues)
                if (mutedPortraitNarration) {
                    viewModel.onReceiveCaption(event)
                } else {
                    viewModel.onReceiveTextReply(event)
                }
                // Audio plays unless the narration is muted or silentMode is 1, and action 12
                // overrides silentMode. TTS is chosen only when there is no link but both ticket
                // and parameters exist. For example, link "" with ticket "t" and parameters "p"
                // gives useTts = true, while any non-empty link takes the audio path.
                val playAudio = !mutedPortraitNarration && (event.silentMode != 1 || event.action == 12)
                val linkEmpty = event.link.isNullOrEmpty()
                val ticketEmpty = event.qwenAudioTicket.isNullOrEmpty()
                val paramEmpty = event.qwenAudioParameters.isNullOrEmpty()
                val useTts = linkEmpty && !ticketEmpty && !paramEmpty
                // Data other than "done" (in any case) is a content chunk; a "done" chunk closes
                // the turn further below.
                if (!event.data.equals("done", ignoreCase = true)) {
                    // While no Done is queued, each action-11 chunk restarts the answer timeout
                    // with 12000 and code 11, so it fires only if chunks stop arriving.
                    val hasEnd = playList.findLast { it is PlayItem.Done } != null
                    if (!hasEnd && event.action == 11) {
                        aiAnswerTimeout(evQues, 12000, 11)
                    }
                    if (playAudio) {
                        logD("dealSpeechEvent action=${event.action}, evQues=$evQues, linkEmpty=$linkEmpty, ticketEmpty=$ticketEmpty, paramEmpty=$paramEmpty, useTts=$useTts, playLock=${playLock.get()}")
                        if (useTts) {
                            val isMeditation = event.meditationDetail == 1
                            // The first TTS text of a new question clears the previous question's
                            // buffers so they cannot be flushed with it, and signals onAiTalkNext
                            // once per question.
                            if (pendingTtsQuestionId != evQues) {
                                pendingTtsQuestionId = evQues
                                meditationFlushed = false
                                meditationPending = false
                                pendingMeditationTts.clear()
                                pendingMeditationDone = null
                                viewModel.onAiTalkNext()
                            }
                            // Meditation text waits in the buffer until tryFlushMeditationTts
                            // sends it as one batch. playNext is called so queued items, including
                            // the Meditation marker, can proceed.
                            if (isMeditation && !meditationFlushed) {
                                meditationPending = true
                                checkAndAddMeditation(event, hasEnd)
                                val ticket = event.qwenAudioTicket!!
                                val parameters = event.qwenAudioParameters!!
                                val text = event.data ?: ""
                                pendingMeditationTts.add(PlayItem.Tts(evQues, ticket, parameters, text))
                                logD("TTS text buffered for meditation: evQues=$evQues, data=${text.take(50)}, bufferSize=${pendingMeditationTts.size}, playLock=${playLock.get()}")
                                if (!playLock.get()) {
                                    playNext()
                                }
                            } else {
                                logD("TTS text: evQues=$evQues, data=${event.data?.take(50)}, playLock=${playLock.get()}")
                                // The first-text time is stamped only while ttsStatFirstTextTime
                                // is 0, and is logged against the API-response and submit times.
                                if (viewModel.ttsStatFirstTextTime == 0L) {
                                    viewModel.ttsStatFirstTextTime = SystemClock.elapsedRealtime()
                                    logD("TTS Stat: first text received, apiToText=${viewModel.ttsStatFirstTextTime - viewModel.ttsStatApiResponseTime}ms, submitToText=${viewModel.ttsStatFirstTextTime - viewModel.ttsStatSubmitTime}ms")
                                }
                                checkAndAddMeditation(event, hasEnd)
                                val ticket = event.qwenAudioTicket!!
                                val parameters = event.qwenAudioParameters!!
                                val text = event.data ?: ""
                                // Non-meditation text streams straight into the TTS manager and
                                // never enters playList; ttsPlayerListener is passed as its
                                // listener.
                                lifecycleScope.launch {
                                    ttsManager.startTtsAndPlay(ticket, parameters, evQues, text, ttsPlayerListener)
                                }
                            }
                        } else {
                            // With neither a link nor TTS data there is nothing to play, so the
                            // chunk only nudges the queue forward.
                            if (event.link.isNullOrEmpty()) {
                                if (!playLock.get()) {
                                    playNext()
                                }
                                return true
                            }
                            checkAndAddMeditation(event, hasEnd)
                            // Audio goes before an already queued last item so a trailing Done
                            // stays last; otherwise it is appended. Afterwards, every queued Audio
                            // link is handed to the preloader.
                            if (hasEnd) {
                                playList.add(playList.size - 1, PlayItem.Audio(evQues, event.link!!))
                            } else {
                                playList.add(PlayItem.Audio(evQues, event.link!!))
                            }
                            if (!playLock.get()) {
                                playNext()
                            }
                            preloadPendingAudio()
                        }
                        val temp = keyQuestionTemp
                        // A pending analysis is shown once a playable reply arrives, provided its
                        // isNullOrEmpty flag is false.
                        if (temp != null && !temp.isNullOrEmpty) {
                            showNextAnalyze()
                        }
                        return true
                    }
                    // When playAudio is false, nothing more happens while paused with
                    // sendPhotoMode 0; otherwise onNewEggAction runs.
                    if (viewModel.opPause.value == true && viewModel.sendPhotoMode.value == 0) {
                        return true
                    }
                    viewModel.onNewEggAction()
                    return true
                }
                if (playAudio) {
                    // The paths are exclusive. While meditation text is buffered, the Done waits
                    // for the batch. With an active TTS session, stopping the session ends the
                    // stream. Otherwise a Done item is queued, so the turn ends after the audio
                    // already queued.
                    if (meditationPending) {
                        pendingMeditationDone = evQues
                        logD("TTS Done buffered for meditation: evQues=$evQues, bufferSize=${pendingMeditationTts.size}")
                    } else if (ttsManager.hasActiveSession()) {
                        logD("TTS Done: stopSession, evQues=$evQues, playLock=${playLock.get()}")
                        lifecycleScope.launch {
                            ttsManager.stopSession()
                        }
                    } else {
                        playList.add(PlayItem.Done(evQues))
                        if (!playLock.get()) {
                            playNext()
                        }
                    }
                }
                return true
            }
            26 -> {
                // Only events for the current question reach onImageWords; the case then falls
                // through to return false.
                if (event.questionId != viewModel.curQuestionId.value) return true
                viewModel.onImageWords(event)
            }
            30, 31 -> return true
            32 -> {
                // The possibility box is tagged with the event's question id before it is stored;
                // a null box clears blindBoxPrepare.
                viewModel.blindBoxPrepare = event.possibilityBox?.apply { questionId = event.questionId }
                viewModel.analyzePrepare.postValue(event)
            }
            33 -> {
                viewModel.profilingTags.postValue(event.personalityTags)
            }
            else -> {}
        }
        return false
    }

    private fun sayHiTimeout() {
        // Restarts a 10000 ms wait; launchWhenCreated keeps it from running while the lifecycle is
        // below CREATED. If audioType is still -1 afterwards, sayHiTimeoutAction runs on the main
        // thread.
        hiTimeout?.cancel()
        hiTimeout = lifecycleScope.launchWhenCreated {
            delay(10000)
            // 超时仍未收到打招呼的回复
            if (viewModel.audioType == -1) {
                withContext(Dispatchers.Main) {
                    sayHiTimeoutAction()
                }
            }
        }
    }

    internal fun showNextAnalyze() {
        val analyzeTemp = keyQuestionTemp ?: return
        // The field is cleared before posting, so one analysis is published at most once.
        keyQuestionTemp = null
        viewModel.keyQuestion.postValue(analyzeTemp)
    }

    /**
     * Resets everything: both timeouts, the current question, the whole queue, all preloads and
     * the meditation buffers, then stops both players and reports the talk as ended. Unlike the
     * error path, items of every id are dropped.
     */
    private fun stopAudio() {
        hiTimeout?.cancel()
        reqTimeout?.cancel()
        viewModel.curQuestionId.postValue("")
        playList.clear()
        if (audioUrlPreloaderDelegate.isInitialized()) {
            audioUrlPreloader.cancelAll()
        }
        pendingMeditationTts.clear()
        meditationPending = false
        meditationFlushed = false
        pendingMeditationDone = null
        voicePlayer.stop()
        ttsManager.stop()
        viewModel.onAiTalkEnd()
    }

    private fun syncAudioPauseState() {
        // Pausing only calls pausePlay on the TTS manager, while playNext returns early whenever
        // either flag is set. On resume, a buffered meditation batch is sent first. The queue
        // restarts with resume = true only if playLock is free and no meditation text is still
        // buffered.
        if (viewModel.opPause.value == true || viewModel.pauseAudio.value == true) {
            ttsManager.pausePlay()
        } else {
            ttsManager.resumePlay()
            tryFlushMeditationTts()
            if (!playLock.get() && !meditationPending) {
                playNext(true)
            }
        }
    }

    /**
     * 统一发送缓冲的冥想 TTS 文本。
     * 暂停中或 playLock 已被持有时跳过。
     * 发送前设置 playLock=true，防止 playNext() 竞争。
     */
    private fun tryFlushMeditationTts() {
        if (!meditationPending || pendingMeditationTts.isEmpty()) return

        // paused 状态下不发送 TTS —— 文本会保留在缓冲区，
        // 等 resume 后 syncAudioPauseState() 会触发 tryFlushMeditationTts()
        if (viewModel.opPause.value == true || viewModel.pauseAudio.value == true) return

        // 如果 playLock 已被持有，跳过
        if (playLock.get()) return

        logD("Flushing meditation TTS texts: ${pendingMeditationTts.size} items")
        playLock.set(true)

        // 构建要发送的批次
        val batch = pendingMeditationTts.toList()
        pendingMeditationTts.clear()
        meditationPending = false
        meditationFlushed = true

        // The buffered Done id goes along with the batch and is cleared here, so it is handed over
        // only once.
        val doneEvId = pendingMeditationDone
        pendingMeditationDone = null

        lifecycleScope.launch {
            flushMeditationTts(batch, doneEvId)
        }
    }

    /**
     * Queues each clip with the type as its id, then one Done, so two urls under "GUIDE" give
     * Audio, Audio, Done. audioType is set to 10 and playback starts only when playLock is free;
     * preloading runs either way.
     */
    private fun playExtraAudio(type: String, audios: Array<String>) {
        audios.forEach { audio ->
            playList.add(PlayItem.Audio(type, audio))
        }
        playList.add(PlayItem.Done(type))
        if (!playLock.get()) {
            viewModel.audioType = 10
            playNext()
        }
        preloadPendingAudio()
    }

    /**
     * Pops and handles the head of playList, returning early while paused unless photo mode is on.
     * An empty queue releases playLock. On a resume call with no greeting yet and audioType -1, it
     * may also end the wait.
     */
    internal fun playNext(resume: Boolean = false) {
        if (viewModel.onPhotoMode) {
            // 拍照问答也在这里播放
        } else if (viewModel.opPause.value == true || viewModel.pauseAudio.value == true) return
        if (playList.isEmpty()) {
            playLock.set(false)
            if (resume && !viewModel.hasSayHi.get() && viewModel.audioType == -1) {
                // A null sessionStartTime falls back to the current server time, so the check
                // fails. For example, start 1000 at server time 7000 gives 6000 < 7000, which sets
                // audioType 0 and calls onAiTalkEnd.
                if ((viewModel.sessionStartTime ?: timeProvider.serverTime) + 5000 < timeProvider.serverTime) {
                    viewModel.audioType = 0
                    viewModel.onAiTalkEnd()
                }
            }
            return
        }

        // Popping under the list's lock keeps the pop atomic with the iterate-and-remove and
        // snapshot blocks. A null result, when the list emptied after the check, does nothing.
        with(synchronized(playList) { playList.removeFirstOrNull() }) {
            val s = this?.let { "${it::class.simpleName}(id=${it.id})" } ?: "null"
            logD("playNext: next=$s, listSize=${playList.size}")
            when (this) {
                is PlayItem.Audio -> {
                    // The lock is set before prepare. The preloader is told this link is playing,
                    // and aiPreQuestion is posted only when the id changes.
                    playLock.set(true)
                    audioUrlPreloader.onPlaybackStarted(link)
                    if (viewModel.aiPreQuestion.value != id) {
                        viewModel.aiPreQuestion.postValue(id)
                    }
                    viewModel.onAiTalkNext()
                    voicePlayer.mediaSource = ExoSourceBuilder(requireContext(), link).build()
                    voicePlayer.prepare()
                }
                is PlayItem.Tts -> {
                    // TTS 文本正常不进入队列，此处为冗余路径
                    logD("playNext Tts (unexpected): id=$id, text=${text.take(30)}...")
                    playLock.set(true)
                    if (viewModel.aiPreQuestion.value != id) {
                        viewModel.aiPreQuestion.postValue(id)
                    }
                    viewModel.onAiTalkNext()
                    lifecycleScope.launch {
                        ttsManager.startTtsAndPlay(ticket, parameters, id, text, ttsPlayerListener)
                    }
                }
                is PlayItem.Meditation -> {
                    // If onMeditationBoundaryReached returns true, the marker is consumed and
                    // playNext returns. Otherwise the talk is ended and the next item is handled.
                    if (!viewModel.onMeditationBoundaryReached(id)) {
                        // 冥想边界不成立，结束当前播放并继续下一项
                        viewModel.onAiTalkEnd()
                        playNext()
                        return
                    }
                }
                is PlayItem.Done -> {
                    // Done calls playNext again, so a run of Done items is drained in one call,
                    // and an empty queue then clears playLock.
                    voicePlayer.stop()
                    lifecycleScope.launch {
                        ttsManager.stopSession()
                    }
                    viewModel.onAiTalkEnd()
                    playNext()
                }
                null -> {}
            }
        }
    }

    /**
     * 收集当前播放队列中所有 PlayItem.Audio 的链接，并触发预下载。
     * 先在 playList 锁内做快照，再迭代快照，避免迭代过程中队列被修改。
     */
    private fun preloadPendingAudio() {
        val pendingAudios = synchronized(playList) {
            playList.filterIsInstance<PlayItem.Audio>()
        }
        if (pendingAudios.isEmpty()) return
        // Each pending Audio is enqueued with its id as owner, which is the key
        // cancelPreloads(ownerId) cancels by.
        pendingAudios.forEach { item ->
            audioUrlPreloader.enqueue(item.id, item.link)
        }
    }
}
