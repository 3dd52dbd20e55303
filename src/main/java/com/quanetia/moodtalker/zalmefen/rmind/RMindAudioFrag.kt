/*
 * Drives an AI voice playback queue from instant-messaging custom messages and reports talk state
 * to a shared RMindVM. The IM listener decodes each custom element, reports it, then routes type
 * 33 bodies matching the current healId to dealRoomEvent and type 49 bodies matching
 * psychologyTestId to dealRMindNewEvent. The player listener closes the loop: prepared or started
 * marks the AI as talking and retries a pending egg action, while stopped, completed or error
 * releases playLock and advances the queue. initData must run first to attach both listeners, and
 * onElementRelease detaches the IM listener and releases the player.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import timber.log.Timber
import android.os.Bundle
import com.quanetia.cookielib.getViewModel
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.ui.frag.BaseSilentFrag
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class RMindAudioFrag : BaseSilentFrag() {

    /**
     * Built lazily on first use, which happens in initData, so requireContext is reached only once
     * the fragment has a context.
     */
    private val voicePlayer by lazy {
        ExoMediaPlayer(requireContext())
    }

    val viewModel by lazy {
        // Scoped to rootActivity rather than this fragment, so state such as healId and
        // curQuestionId is shared with other users of that activity's RMindVM.
        getViewModel(rootActivity, RMindVM::class.java)
    }

    /**
     * Each pair holds a question id, compared in dealRoomEvent to drop entries, and a source
     * string for ExoSourceBuilder or the marker "done".
     */
    private val playList by lazy {
        LinkedList<Pair<String, String>>()
    }

    /**
     * True from the moment playNext prepares a source until a terminal player state, and
     * dealRoomEvent reads it so it never starts a second source.
     */
    val playLock by lazy { AtomicBoolean() }

    /**
     * Mood waiting for delivery; it is held until onNewEggAction finds aiTalkStat equal to 2.
     */
    private var eggAction: String? = null

    private val playerListener by lazy {
        object : MediaPlayerListener {
            override fun onPlayProgressUpdated(progress: Long, duration: Long) {
            }

            override fun onPositionChanged(currentWindowIndex: Int, currentPosition: Int, isLooping: Boolean) {
            }

            override fun onPlayStateChanged(state: PlayerState?) {
                val log = "onPlayStateChanged-- $state"
                Timber.tag("").d(log)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(log)
                }
                when (state) {
                    PlayerState.PREPARED, PlayerState.STARTED -> {
                        viewModel.onAiTalking()
                        onNewEggAction()
                    }

                    // Every terminal state frees the lock and pulls the next entry, and playNext
                    // leaves the lock false when the queue is empty.
                    PlayerState.STOPPED, PlayerState.COMPLETED, PlayerState.ERROR -> {
                        playLock.set(false)
                        playNext()
                    }

                    else -> {}
                }
            }

            override fun onSeekCompleted() {
            }
        }
    }

    private val msgListener by lazy {
        object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage?): Boolean {
                // element type 2: custom message
                if (msg != null && msg.elemType == 2) {
                    val customElem = msg.customElem
                    if (customElem == null || customElem.data == null) {
                        return false
                    }
                    val data = customElem.data.decodeToString()
                    // The bytes are decoded as UTF-8, and reportEvent receives every custom
                    // message before any type or id filtering.
                    val imDataBean = fromJson<IMMessageDataCustomBean>(data)
                    viewModel.reportEvent(imDataBean, data)
                    if (imDataBean?.xindaoCustom?.type == 33) {
                        // A type 33 message without a body returns true without further handling,
                        // while a body for a different healId falls through to false.
                        val msgBody = imDataBean?.xindaoCustom?.talkHealMsgBody ?: return true
                        if (msgBody.healId == viewModel.healId.value) {
                            return dealRoomEvent(msgBody)
                        }
                    } else if (imDataBean?.xindaoCustom?.type == 49) {
                        val testBody = imDataBean?.xindaoCustom?.talkHealPsychologyTestMsgBody
                            ?: return true
                        if (testBody.psychologyTestId == viewModel.psychologyTestId.value) {
                            return dealRMindNewEvent( testBody)
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Synchronized on the fragment instance, so it cannot interleave with dealRoomEvent.
     */
    @Synchronized
    private fun dealRMindNewEvent(event: TalkHealPsychologyTestMsgBody): Boolean {
        return when (event.action) {
            -2, -1 -> {
                true
            }
            1,
            2,
            3,
            4 -> {
                viewModel.getRMindTestNewResult(event)
                true
            }
            else -> {
                // Actions -2 and -1 return true with no work, and any action outside -2 to 4
                // returns false.
                false
            }
        }
    }

    @Synchronized
    private fun dealRoomEvent(event: IMTalkHealBody): Boolean {
        when (event.action) {
            0 -> {
                // A null or empty payload becomes "CALM", and the value is stored so it can be
                // delivered later if the AI is not yet talking.
                eggAction =
                    if (event.data == null || event.data!!.isEmpty()) "CALM" else event.data
                onNewEggAction()
            }
            2,
            3 -> {
                // A null questionId compares as "", so with curQuestionId "q1" an event for "q2"
                // returns true and leaves playback untouched.
                if ((event.questionId ?: "") == viewModel.curQuestionId.value) {
                    viewModel.curQuestionId.postValue("")
                } else {
                    return true
                }
                viewModel.speechError.postEvent(SpeechErrorBean(event.action))
                val questionId = event.questionId
                // Removes every queued entry for that question, going through the iterator so the
                // list is not changed behind an active loop.
                val iterator = playList.iterator()
                while (iterator.hasNext()) {
                    if (questionId == iterator.next().first) {
                        iterator.remove()
                    }
                }
                voicePlayer.stop()
                viewModel.onAiTalkEnd()
                // Playback resumes only when entries remain and no source holds the lock.
                if (playList.isNotEmpty() && !playLock.get()) {
                    playNext()
                }
            }

            else -> return false
        }
        return true
    }

    private fun onNewEggAction(){
        val log = "onNewEggAction == ${eggAction} ${viewModel.aiTalkStat.value}"
        Timber.tag("").d(log)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(log)
        }
        if (!eggAction.isNullOrEmpty() && viewModel.aiTalkStat.value == 2) {
            val curAction = eggAction
            // Cleared before posting, so each stored action is posted at most once.
            eggAction = null
            viewModel.eggAction.postEvent(curAction)
        }
    }

    private fun playNext() {
        if (playList.isEmpty()) {
            playLock.set(false)
            return
        }
        val item = playList.pop()
        // The marker is matched case-insensitively. It ends the current talk and recurses, so
        // three markers in a row cause three nested calls.
        if (item?.second.equals("done", true)) {
            voicePlayer.stop()
            viewModel.onAiTalkEnd()
            playNext()
            return
        }
        // Set before prepare, so a room event arriving before the prepared state still sees the
        // queue as busy.
        playLock.set(true)
        viewModel.onAiTalkNext()
        voicePlayer.mediaSource = ExoSourceBuilder(requireContext(), item?.second ?: "").build()
        voicePlayer.prepare()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        voicePlayer.setPlayerListener(playerListener)
        IMKit.addIMEventListener(msgListener)
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // The IM listener is removed before the player is released, so no later message can drive
        // a released player.
        IMKit.removeIMEventListener(msgListener)
        voicePlayer.release()
    }
}
