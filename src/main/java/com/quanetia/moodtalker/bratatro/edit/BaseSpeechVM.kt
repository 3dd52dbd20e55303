/*
 * Keeps the observable state behind a speech screen: captions, silent-mode text replies,
 * meditation text, pause flags, counters and the goodbye playback stream, all posted through Store
 * and LiveEvent. Incoming IMTalkHealBody items are sorted into lists that reset when answerId
 * changes. Goodbye frames go to pushGoodbyeAudio, which takes one of three routes: captions when
 * muted, buffered Qwen TTS ticket items when isTtsMode matches, or otherwise the newGoodbyeAudio
 * queue followed by goodbyeAudioPrepared. A held secondGoodbyeAudio is added only once a frame
 * whose data is "done" arrives, so the extra item lands ahead of the closing entry.
 */
package com.quanetia.moodtalker.bratatro.edit

import androidx.annotation.WorkerThread
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.zalmefen.BaseZalmefenVM
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.SpeechEndResult
import logging.AppLogger
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description 说说逻辑基类
 */
abstract class BaseSpeechVM : BaseZalmefenVM() {

    // 是否是静音模式
    val muteMode = Store<Boolean>()
    val noPhoneAction = AtomicBoolean()

    val captionList = Store<MutableList<IMTalkHealBody>>()

    val textReplyList = Store<MutableList<IMTalkHealBody>>()

    /** 冥想引导文字流 action=11, meditationDetail=1 */
    val meditationTexts = Store<MutableList<IMTalkHealBody>>()

    /**
     * Set through toggleAnalyLock. While it is true, canChangeMute returns false.
     */
    val analysisShowing = AtomicBoolean()

    val logCount = Store<Int>()

    // op 暂停
    val opPause = Store<Boolean>()

    /** 说话暂停标记 */
    val speechPause = AtomicBoolean()

    /** 供页面和耳机监听：当前是否有任一路径请求暂停音频 */
    val pauseAudio = Store<Boolean>()

    /**
     * Each owner counts once because this is a set. One release removes an owner even if it was
     * acquired twice. It is only touched inside the synchronized acquire and release methods.
     */
    private val audioPauseOwners = linkedSetOf<AudioPauseOwner>()

    /** 是否说告别语 */
    val sayGoodbye = Store<Boolean>()

    val animLock = AtomicBoolean()

    val growAnimating = Store<Boolean>()

    val roseAmount = Store<Int>(0)

    val unlockProgress = Store<Int>(0)

    val voiceInputEv = LiveEvent<Boolean>()

    val breakGoodbyeInput = LiveEvent<String>()

    /**
     * A counter of outstanding hide requests rather than a flag, so overlapping hide and show
     * calls pair up.
     */
    val hideAudioPlaying = Store<Int>()

    // 浮标分析模式
    val onFloatAnalyzeMode = Store<Boolean>()

    /**
     * The goodbye playback queue. An entry whose data is "done" marks its end, and
     * appendGoodbyeAudio inserts extra audio just before that entry.
     */
    val newGoodbyeAudio: LinkedList<SpeechRMindBean> = LinkedList()

    val analyseStartShow = LiveEvent<HealInteractionType>()

    /** 大模型文字输出是否结束 */
    val goodbyeTextEnd = LiveEvent<Boolean>()

    /** 告别语音频已入队 */
    val goodbyeAudioPrepared = LiveEvent<Boolean>()

    /** Qwen TTS ticket+参数 */
    val goodbyeTtsItems = Store<List<GoodbyeTtsItem>>(emptyList())

    /** 当前 AI 消息流终局。 */
    val goodbyeTtsDone = Store<Boolean>(false)

    /**
     * Only added to in this class. Each post sends a snapshot copy of every item collected so far.
     */
    private val goodbyeTtsBuffer = mutableListOf<GoodbyeTtsItem>()

    private fun dispatchGoodbyeTtsDone() {
        goodbyeTtsDone.postValue(true)
    }

    /**
     * Posting toList() gives observers a copy. After three dispatches the posted list holds all
     * three items, and later additions don't change it.
     */
    private fun dispatchGoodbyeTtsItem(item: GoodbyeTtsItem) {
        goodbyeTtsBuffer.add(item)
        goodbyeTtsItems.postValue(goodbyeTtsBuffer.toList())
    }

    /** 协议走向：真 link 优先；link 缺席 + 双 Qwen 字段在才判 TTS 模式。 */
    private fun isTtsMode(body: IMTalkHealBody): Boolean {
        // A non-empty link wins even when both Qwen fields are present. With no link, a set ticket
        // and empty parameters, the result is still false.
        if (!body.link.isNullOrEmpty()) return false
        return !body.qwenAudioTicket.isNullOrEmpty() && !body.qwenAudioParameters.isNullOrEmpty()
    }

    var lastVisitLog: Int = 0

    // 告别语长度
    var endGoodbyeLen: Int = 0

    var endResult: SpeechEndResult? = null

    /**
     * Held until a done frame arrives. pushGoodbyeAudio then routes it and clears it, so it is
     * used at most once.
     */
    var secondGoodbyeAudio: IMTalkHealBody? = null

    /**
     * Mute may change only while the AI is not talking and no analysis is showing.
     */
    fun canChangeMute() = !aiTalking && !analysisShowing.get()

    /**
     * A null count is treated as 0, so the first call posts 1.
     */
    fun logIncrement() {
        logCount.postValue((logCount.value ?: 0).inc())
    }

    @WorkerThread
    fun onReceiveCaption(item: IMTalkHealBody) {
        // The list is reset whenever the new item's answerId differs from the last one's, so it
        // holds only one answer. Items are ordered by sorted, with null treated as 0. A copy is
        // changed and posted, so a list already handed to the UI never changes under it.
        val list = LinkedList(captionList.value.orEmpty())
        list.lastOrNull()?.let {
            if (it.answerId != item.answerId) {
                list.clear()
            }
        }
        list.add(item)
        if (list.size > 1) {
            list.sortBy { it.sorted ?: 0 }
        }
        captionList.postValue(list)
    }


    @WorkerThread
    fun onReceiveTextReply(item: IMTalkHealBody) {
        // A meditation item (action 11, meditationDetail 1) goes through the same reset-and-sort
        // as captions. It returns early, so it never reaches the text-reply list.
        if (item.action == 11 && item.meditationDetail == 1) {
            val list = LinkedList(meditationTexts.value.orEmpty())
            list.lastOrNull()?.let {
                if (it.answerId != item.answerId) {
                    list.clear()
                }
            }
            list.add(item)
            if (list.size > 1) {
                list.sortBy { it.sorted ?: 0 }
            }
            meditationTexts.postValue(list)
            return
        }
        // Silent-mode text keeps its own list. Action 12 is shown as a caption. Any other item is
        // ignored.
        if (item.action == 11 && item.silentMode == 1) {
            val list = LinkedList(textReplyList.value.orEmpty())
            list.lastOrNull()?.let {
                if (it.answerId != item.answerId) {
                    list.clear()
                }
            }
            list.add(item)
            if (list.size > 1) {
                list.sortBy { it.sorted ?: 0 }
            }
            textReplyList.postValue(list)
        } else if (item.action == 12) {
            // 语音模式收到 response 时，也需要更新字幕
            onReceiveCaption(item)
        }
    }

    /**
     * ai是否已经开始说话
     */
    val aiTalkStarted: Boolean
        get() = if (isMute) (aiTalkStat.value ?: 0) > 0 else aiTalkStat.value == 2

    /**
     * @param op op操作暂停
     */
    fun pauseSpeech(op: Boolean = false) {
        // Without a healId nothing happens at all, not even the opPause post.
        healId.value?.let { healId ->
            if (op) {
                opPause.postValue(true)
            }
            // The flag is set before the network call, so the local pause holds even if the
            // request fails.
            speechPause.set(true)
            val msg = "keepAlive--pauseSpeech $healId"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(msg)
            }
            onlyNet({
                speechService.pauseSpeech(healId)
            })
        }
    }

    /**
     * When stopCountdown is true, speechPause stays set but opPause is still cleared.
     */
    fun resumeSpeech(stopCountdown: Boolean = false) {
        if (!stopCountdown) {
            speechPause.set(false)
        }
        opPause.postValue(false)
    }

    val isMute get() = muteMode.value == true

    override val isMuteMode get() = isMute

    /**
     * Adds the owner, then republishes pauseAudio as true while any owner remains.
     */
    @Synchronized
    fun acquireAudioPause(owner: AudioPauseOwner) {
        audioPauseOwners += owner
        publishAudioPauseState()
    }

    @Synchronized
    fun releaseAudioPause(owner: AudioPauseOwner) {
        audioPauseOwners -= owner
        publishAudioPauseState()
    }

    private fun publishAudioPauseState() {
        pauseAudio.postValue(audioPauseOwners.isNotEmpty())
    }

    fun toggleAnalyLock(lock: Boolean) {
        analysisShowing.set(lock)
    }

    @WorkerThread
    fun pushGoodbyeAudio(event: IMTalkHealBody) {
        // The match is case-insensitive, so "Done" and "DONE" both count as the final frame.
        val done = event.data.equals("done", true)
        val receiveMsg = "GoodbyeAudio receive healId=${event.healId} action=${event.action} " +
            "done=$done mute=$isMute hasLink=${!event.link.isNullOrEmpty()} " +
            "tts=${isTtsMode(event)} queue=${newGoodbyeAudio.size}"
        AppLogger.tag("").d(receiveMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(receiveMsg)
        }
        // Muted frames only feed captions. On the done frame the held second item goes through
        // appendGoodbyeAudio's muted path.
        if (isMute) {
            onReceiveCaption(event)
            if (done && secondGoodbyeAudio != null) {
                val second = secondGoodbyeAudio
                secondGoodbyeAudio = null
                appendGoodbyeAudio(second!!)
            }
            return
        }
        // 端云双模式互斥：网关决定走向，命中 TTS 时只看双 Qwen 字段
        if (isTtsMode(event)) {
            if (done) {
                secondGoodbyeAudio?.let {
                    secondGoodbyeAudio = null
                    // A held item that carries a link is queued as action 29, followed by its own
                    // "Done" marker.
                    if (isTtsMode(it)) {
                        dispatchGoodbyeTtsItem(
                            GoodbyeTtsItem(it.qwenAudioTicket!!, it.qwenAudioParameters!!, it.data ?: "")
                        )
                    } else {
                        newGoodbyeAudio.offer(
                            SpeechRMindBean(action = 29, healId = healId.value!!, data = it.data ?: "", link = it.link)
                        )
                        newGoodbyeAudio.offer(SpeechRMindBean(action = 12, healId = healId.value!!, data = "Done"))
                    }
                }
                dispatchGoodbyeTtsDone()
            } else {
                dispatchGoodbyeTtsItem(
                    GoodbyeTtsItem(event.qwenAudioTicket!!, event.qwenAudioParameters!!, event.data ?: "")
                )
            }
            return
        }
        // TTS 模式下迟到的终帧：buffer 里已有 item 时按 TTS 流末收尾
        if (done && goodbyeTtsBuffer.isNotEmpty()) {
            secondGoodbyeAudio?.let { second ->
                secondGoodbyeAudio = null
                if (isTtsMode(second)) {
                    dispatchGoodbyeTtsItem(
                        GoodbyeTtsItem(second.qwenAudioTicket!!, second.qwenAudioParameters!!, second.data ?: "")
                    )
                } else {
                    newGoodbyeAudio.offer(
                        SpeechRMindBean(action = 29, healId = healId.value!!, data = second.data ?: "", link = second.link)
                    )
                    newGoodbyeAudio.offer(SpeechRMindBean(action = 12, healId = healId.value!!, data = "Done"))
                }
            }
            dispatchGoodbyeTtsDone()
            return
        }
        // Link route. The done frame is itself queued with its data, so the queue ends with the
        // "done" entry that appendGoodbyeAudio looks for.
        newGoodbyeAudio.offer(
            SpeechRMindBean(
                12,
                healId = healId.value!!,
                data = event.data ?: "",
                link = event.link
            )
        )
        val enqueueMsg =
            "GoodbyeAudio enqueue healId=${event.healId} action=${event.action} done=$done queue=${newGoodbyeAudio.size}"
        AppLogger.tag("").d(enqueueMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(enqueueMsg)
        }
        goodbyeAudioPrepared.postEvent(true)
        // The second item is appended only after the done entry is queued, so it lands ahead of
        // it.
        if (done && secondGoodbyeAudio != null) {
            val second = secondGoodbyeAudio
            secondGoodbyeAudio = null
            appendGoodbyeAudio(second!!)
        }
    }

    @WorkerThread
    fun appendGoodbyeAudio(event: IMTalkHealBody) {
        val receiveMsg = "GoodbyeAudio append receive healId=${event.healId} action=${event.action} " +
            "mute=$isMute hasLink=${!event.link.isNullOrEmpty()} tts=${isTtsMode(event)} " +
            "queue=${newGoodbyeAudio.size}"
        AppLogger.tag("").d(receiveMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(receiveMsg)
        }
        // Muted append works only when the last caption is an action 28 "done" item. For example,
        // [a, done] becomes [a, event, done], and endGoodbyeLen records the event's text length.
        // Otherwise the event is dropped.
        if (isMute) {
            val list = LinkedList(captionList.value.orEmpty())
            val last = list.lastOrNull()
            if (last != null && last.action == 28 && last.data.equals("done", true)) {
                list.add(list.size - 1, event)
                endGoodbyeLen = event.data?.length ?: 0
                captionList.postValue(list)
                return
            }
            return
        }
        // 端云双模式互斥：网关决定走向，命中 TTS 时只看双 Qwen 字段
        if (isTtsMode(event)) {
            dispatchGoodbyeTtsItem(
                GoodbyeTtsItem(event.qwenAudioTicket!!, event.qwenAudioParameters!!, event.data ?: "")
            )
            return
        }
        // The entry is inserted only if the queue currently ends with a "done" entry. For example,
        // [x, Done] of size 2 gets the new action 29 entry at index 1, giving [x, new, Done].
        // Otherwise nothing is queued.
        newGoodbyeAudio.lastOrNull()?.takeIf { it.data.equals("done", true) }?.let {
            newGoodbyeAudio.add(
                newGoodbyeAudio.size - 1,
                SpeechRMindBean(29, healId = healId.value!!, data = event.data ?: "", link = event.link)
            )
            val enqueueMsg = "GoodbyeAudio append enqueue healId=${event.healId} queue=${newGoodbyeAudio.size}"
            AppLogger.tag("").d(enqueueMsg)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(enqueueMsg)
            }
            goodbyeAudioPrepared.postEvent(true)
        }
    }


    /**
     * hide=true adds one and hide=false subtracts one, floored at 0. Starting from 1, two show
     * calls give 0 and then 0 again.
     */
    fun toggleAudioPlaying(hide: Boolean) {
        val cur = hideAudioPlaying.value ?: 0
        if (hide) {
            hideAudioPlaying.postValue(cur.inc())
        } else {
            hideAudioPlaying.postValue(cur.dec().coerceAtLeast(0))
        }
    }

    /**
     * The current list is cleared in place and then refilled, so it ends up holding only newList's
     * items. If no list exists yet, a new one is created.
     */
    fun showCaption(newList: List<IMTalkHealBody>) {
        captionList.value?.clear()
        (captionList.value ?: LinkedList()).let {
            it.addAll(newList)
            captionList.postValue(it)
        }
    }

}
