/*
 * Plays queued speech audio for a talk session and reports timeouts. IM talk messages and
 * view-model observables push (question id or type, url) pairs into playList, where a "Done" entry
 * closes each group, and load the matching media into the AudioPlayer. playLock records whether
 * playback is running, so new items call playNext only when idle; the player listener pops
 * finished entries and calls playNext at the end. Timeout jobs emit a SpeechErrorBean when no
 * reply or follow-up audio arrives for the current question in time.
 */
package com.quanetia.xindao.bratatro.edit

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.OwnerExt
import com.quanetia.cookielib.livedata.observer.DiffObserver
import com.quanetia.exoplayer.AudioPlayer
import com.quanetia.exoplayer.MediaSourceBuilder
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.imconnect.IMConnectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class SpeechPlayFrag : BaseFrag() {

    companion object {
        /**
         * All three are milliseconds: 10 s is the default request and say-hi wait, 24 s is
         * re-armed each time a clip starts, and 36 s is the wait for more audio after an action-11
         * reply.
         */
        private const val TIME_HI_REQ = 10000L
        private const val TIME_CHAT_REQ = 24000L
        private const val TIME_CHAT_BEGIN_REQ = 36000L
    }

    private val voicePlayer by lazy { AudioPlayer(requireContext()) }
    private val viewModel by lazy { OwnerExt.obtainViewModel(storeOwner(), SpeechVM::class.java) }

    /**
     * Each pair is (question id or type label, url), and a second value of "Done" closes its
     * group; the head is the entry about to play.
     */
    private val playList by lazy { LinkedList<Pair<String, String>>() }
    /**
     * Set true by playNext when it starts an item, and cleared on stop, reset or an empty queue;
     * enqueue paths check it so they don't restart running playback.
     */
    private val playLock by lazy { AtomicBoolean(false) }

    private val playerListener by lazy { PlayerListener(this) }
    private val msgListener by lazy { MsgListener(this) }
    /**
     * Held until a call to onNewEggAction finds eggState equal to 2.
     */
    private var eggAction: String? = null
    /**
     * A short-sentence result (isSentence, text) held back while audio occupies the head of the
     * queue.
     */
    private var keyQuestionTemp: Pair<Int, String>? = null
    private var hiTimeout: Job? = null
    private var reqTimeout: Job? = null
    /**
     * The question whose audio was last loaded; a new id replaces the player's media, the same id
     * appends to it.
     */
    private var lastHealId: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        voicePlayer.setPlayerListener(playerListener)
        IMConnectManager.addMsgListener(msgListener)
        // 1 sayHi
        OwnerExt.observeDiff(
            this, viewModel.sayHiId(),
            object : DiffObserver<String>() {
                override fun onValueChanged(value: String?, newValue: String) {
                    // Empty ids are skipped because clearing the current question writes "".
                    if (value == newValue || newValue.isEmpty()) return
                    startSayHiTimeout()
                }
            }
        )
        // 2 当前问题变更时启动请求超时。
        OwnerExt.observeDiff(
            this, viewModel.currentQuestionId(),
            object : DiffObserver<String>() {
                override fun onValueChanged(value: String?, newValue: String) {
                    if (value == newValue || newValue.isEmpty()) return
                    startReqTimeout(newValue)
                }
            }
        )
        // 3 监听是否处于后台
        OwnerExt.observeDiff(
            this, viewModel.inBackground(),
            object : DiffObserver<Boolean>() {
                override fun onValueChanged(value: Boolean?, newValue: Boolean) {
                    if (value == newValue) return
                    // 切换到前台时，检测一次队列。
                    if (!newValue) {
                        playNext()
                    }
                }
            }
        )

        // 4 播放掉线音频。
        OwnerExt.observeData(this, viewModel.offlineAudioUrl()) {
            // "-99" becomes the group key of these entries, and the array holds one url, so the
            // queue gets [(-99,url),(-99,Done)].
            enqueueAudios("-99", arrayOf(it))
        }
        // 5 模式切换为 1 时重置播放队列。
        OwnerExt.observeDiff(this, viewModel.networkMode(), object : DiffObserver<Int>() {
            override fun onValueChanged(value: Int?, newValue: Int) {
                if (value == newValue) return
                if (newValue == 1) {
                    resetPlayback()
                }
            }
        })
        // 6 播放引导音频。
        OwnerExt.observeState(this, viewModel.answerDialogShown()) { shown ->
            if (shown != true) return@observeState
            // A talkState of 3 suppresses the guide audio.
            if (viewModel.talkState().value == 3) return@observeState
            val bubble = viewModel.eggModel().value?.audios?.firstOrNull { it.type == "CHAT_GUIDE" } ?: return@observeState
            enqueueAudios(bubble.type ?: "GUIDE", arrayOf(bubble.fileUrl.orEmpty()))
        }
    }

    override fun onDispose() {
        super.onDispose()
        // The listener is removed before the player is released so no later message reaches a
        // released player.
        IMConnectManager.removeMsgListener(msgListener)
        voicePlayer.release()
    }

    private class MsgListener(private val frag: SpeechPlayFrag) : IMConnectManager.OnMsgListener {
        override fun onNewTalkMsg(msg: IMTalkHealBody): Boolean {
            return frag.handleTalkAction(msg)
        }
    }

    /**
     * Synchronized on the fragment, so messages and the queue changes they make are handled one at
     * a time.
     */
    @Synchronized
    private fun handleTalkAction(event: IMTalkHealBody): Boolean {
        // Unknown actions return false; every handled action returns true, including stale ones
        // that are dropped.
        when (event.action) {
            0 -> {
                // 彩蛋动作
                eggAction = event.data.takeUnless { it.isNullOrEmpty() } ?: "CALM"
                onNewEggAction()
                return true
            }
            20 -> {
                // 短句
                val qId = event.questionId.orEmpty()
                // 过时消息，丢弃。
                if (qId != viewModel.currentQuestionId().value) return true
                keyQuestionTemp = (event.isSentence ?: 0) to event.data.orEmpty()
                val first = playList.firstOrNull()?.second
                // first is null for an empty queue and "Done" when only a closing marker is left,
                // and in both cases the sentence is published at once.
                if (first.isNullOrEmpty() || first == "Done") {
                    // 当前没有在播放的音频，立即通知。
                    flushPendingSentence()
                }
                return true
            }
            2, 3, 4 -> {
                // Action 4 is dropped while skipFlag is set, and unlike 2 and 3 it skips the
                // question-id check.
                if (event.action == 4 && viewModel.skipFlag().get()) {
                    return true
                }
                val qId = event.questionId.orEmpty()
                // 过时消息，丢弃。
                if (event.action != 4 && qId != viewModel.currentQuestionId().value) return true
                hiTimeout?.cancel()
                reqTimeout?.cancel()
                // Clearing the id makes pending timeouts find no match and makes later messages
                // for the old question stale.
                viewModel.currentQuestionId().update("")
                viewModel.speechError().emit(SpeechErrorBean(event.action))
                val qid = event.questionId
                // Every queued entry of this question is removed, including its "Done" marker;
                // other groups stay queued.
                val iter = playList.iterator()
                while (iter.hasNext()) {
                    if (qid == iter.next().first) {
                        iter.remove()
                    }
                }
                voicePlayer.stop()
                playLock.set(false)
                viewModel.onPlayStopped()
                if (playList.isNotEmpty() && !playLock.get()) {
                    playNext()
                }
                return true
            }
            // Actions 11 and 12 fall through to the shared reply handling below.
            11, 12 -> {
            }
            else -> return false
        }
        // Action 12 sets reply state 0 and action 11 sets 1.
        viewModel.setReplyState(if (event.action == 12) 0 else 1)
        val qId = event.questionId.orEmpty()
        if (event.action == 12) {
            hiTimeout?.cancel()
            if (viewModel.skipFlag().get()) {
                return true
            }
        }
        // 过时消息，丢弃。
        if (event.action == 11 && qId != viewModel.currentQuestionId().value) return true
        reqTimeout?.cancel()
        // A case-insensitive "done" closes the group, so [(q,a)] becomes [(q,a),(q,Done)].
        if (event.data?.equals("done", true) == true) {
            playList.offer(qId to "Done")
            if (!playLock.get()) playNext()
            return true
        }
        // isDone means the queue already ends with a marker, so new audio has to go before it.
        val isDone = playList.lastOrNull()?.second?.equals("done", true) == true
        // 未收到 done 时启动补充音频超时。
        if (!isDone && event.action == 11) {
            // Only action 11 on an open group waits 36 s for more audio.
            startReqTimeout(qId, TIME_CHAT_BEGIN_REQ, event.action)
        }
        val temp = event.link
        if (temp.isNullOrEmpty()) {
            if (!playLock.get()) playNext()
            return true
        }
        // 插入到 done 之前
        if (isDone) {
            // With [(q,a),(q,Done)] the size is 2, so the new url goes in at index 1, giving
            // [(q,a),(q,b),(q,Done)].
            playList.add(if (playList.size == 0) 0 else playList.size - 1, qId to temp)
        } else {
            playList.offer(qId to temp)
        }
        // A new question replaces the player's media and prepares it without autoplay; the same
        // question appends a media source so its clips play back to back.
        if (lastHealId != qId) {
            lastHealId = qId
            voicePlayer.clearMedia()
            voicePlayer.setPlayWhenReady(false)
            // play
            voicePlayer.setMediaSource(MediaSourceBuilder(requireContext(), temp).build())
            voicePlayer.prepare()
        } else {
            // 补充音频
            voicePlayer.addMediaSource(MediaSourceBuilder(requireContext(), temp).build())
        }
        if (!playLock.get()) playNext()
        // Written only when the id differs.
        if (viewModel.playingQuestionId().value != qId) {
            viewModel.playingQuestionId().update(qId)
        }
        return true
    }

    /**
     * Clearing the pending value first means each sentence is published at most once.
     */
    private fun flushPendingSentence() {
        val s = keyQuestionTemp ?: return
        keyQuestionTemp = null
        viewModel.sentenceEvent().update(s)
    }

    private fun onNewEggAction() {
        Timber.on("onNewEggAction == $eggAction ${viewModel.eggState().value}")
        val action = eggAction
        if (action.isNullOrEmpty() || viewModel.eggState().value != 2) return
        eggAction = null
        viewModel.eggActionEvent().emit(action)
    }

    private class PlayerListener(private val frag: SpeechPlayFrag) : AudioPlayer.Listener {
        override fun onPositionDiscontinuity(oldPos: Int, newPos: Int, skip: Boolean) {
            frag.popPlayedItem(oldPos, newPos, skip)
        }

        override fun onPlayEnd() {
            frag.playNext(true)
        }
    }

    private fun popPlayedItem(oldPos: Int, newPos: Int, skip: Boolean) {
        // Only a forward move pops the head, for example 0 to 1; a "Done" head is left for
        // playNext to consume.
        if (newPos - oldPos <= 0 || playList.isEmpty()) return
        val first = playList.firstOrNull()
        if (first?.second != "Done") {
            playList.pop()
        }
    }

    /**
     * By default it waits 10 s and reports error 10. The previous job is cancelled, so only one
     * request timeout is pending, and the error is emitted only if reqId is still the current
     * question when the delay ends.
     */
    private fun startReqTimeout(reqId: String, delay: Long = TIME_HI_REQ, errCode: Int = 10) {
        reqTimeout?.cancel()
        reqTimeout = lifecycleScope.no {
            kotlinx.coroutines.delay(delay)
            if (reqId == viewModel.currentQuestionId().value) {
                viewModel.speechError().emit(SpeechErrorBean(errCode))
            }
        }
    }

    /**
     * The first url replaces the player's media and the rest are appended, and each one is queued
     * under type; for ["u1","u2"] the queue gains [(t,u1),(t,u2),(t,Done)].
     */
    private fun enqueueAudios(type: String, audios: Array<String>) {
        audios.forEachIndexed { index, it ->
            if (index == 0) {
                voicePlayer.clearMedia()
                voicePlayer.setPlayWhenReady(false)
                // play
                voicePlayer.setMediaSource(MediaSourceBuilder(requireContext(), it).build())
                voicePlayer.prepare()
            } else {
                voicePlayer.addMediaSource(MediaSourceBuilder(requireContext(), it).build())
            }
            playList.offer(type to it)
        }
        playList.offer(type to "Done")
        if (!playLock.get()) playNext()
    }

    /**
     * isEnd is true only when the player reports the end of playback.
     */
    private fun playNext(isEnd: Boolean = false) {
        Timber.on("playNext:: $isEnd")
        // 1 如果处于后台，进行退出。
        if (viewModel.inBackground().value == true) return
        // 2 播放结束时，移除首个 Done 之前的音频。
        if (isEnd) {
            // At the end of playback, everything ahead of the first "Done" is dropped:
            // [(q,a),(q,b),(q,Done)] loses two entries, and the marker is then popped below.
            val lastIndex = playList.indexOfFirst { it.second == "Done" }
            if (lastIndex >= 0) {
                val index = playList.indexOfFirst { it.second == "Done" }
                if (index > 0) (0 until index).forEach { _ -> playList.pop() }
            }
        }

        // 3 开始播放
        if (playList.isEmpty()) {
            playLock.set(false)
        } else {
            val temp = playList.pop()
            // A marker stops the player and recurses, so the chain goes on until a real entry
            // starts or the queue is empty.
            if (temp.second == "Done") {
                reqTimeout?.cancel()
                voicePlayer.stop()
                viewModel.onPlayStopped()
                playNext()
                return
            }
            // The popped entry is the clip the player now starts; every start re-arms a 24 s
            // timeout with code 11 for the current question.
            playLock.set(true)
            viewModel.onPlayStarted()
            voicePlayer.start()
            startReqTimeout(viewModel.currentQuestionId().value.orEmpty(), TIME_CHAT_REQ, 11)
        }
    }

    /**
     * Runs when networkMode changes to 1, and drops all queued audio and pending timeouts.
     */
    private fun resetPlayback() {
        hiTimeout?.cancel()
        reqTimeout?.cancel()
        viewModel.currentQuestionId().update("")
        playList.clear()
        voicePlayer.stop()
        playLock.set(false)
        viewModel.onPlayStopped()
    }

    private fun startSayHiTimeout() {
        hiTimeout?.cancel()
        hiTimeout = lifecycleScope.no {
            delay(TIME_HI_REQ)
            // If sayHiState is still -1 after 10 s, error 10 is emitted on the main dispatcher.
            if (viewModel.sayHiState() == -1) {
                withContext(Dispatchers.Main) {
                    viewModel.speechError().emit(SpeechErrorBean(10))
                }
            }
        }
    }
}
