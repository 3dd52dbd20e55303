/*
 * Plays queued audio clips through an ExoMediaPlayer and turns custom IM messages for the current
 * psychology test into results on the shared StarTalkVM. The IM listener decodes each custom
 * element as JSON and reports it. Type-49 bodies whose test id matches go to dealStarEvent.
 * Playback advances through player callbacks: playNext prepares one item, and stop, completion or
 * error calls playNext again. Listeners are registered in initData; onElementRelease removes them
 * and releases the player.
 */
package com.quanetia.moodtalker.zalmefen.startalk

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
import com.quanetia.xindao.entity.chat.StarTalkIMsgBean
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.feature.base.ui.frag.BaseSilentFrag
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage
import logging.AppLogger
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class StarTalkAudioFrag : BaseSilentFrag() {

    /**
     * Created on first access, which needs an attached context.
     */
    private val voicePlayer: ExoMediaPlayer by lazy {
        ExoMediaPlayer(requireContext())
    }

    private val viewModel by lazy {
        rootActivity.getViewModel<StarTalkVM>()
    }

    /**
     * Only the second value of each pair is read: either a media source string or the marker
     * "Done".
     */
    private val playList: LinkedList<Pair<String?, String?>> by lazy { LinkedList() }

    /**
     * True while a clip is being prepared or played; cleared on any end state or when the queue
     * runs empty.
     */
    private val playLock: AtomicBoolean by lazy { AtomicBoolean() }

    private val playerListener by lazy {
        object : MediaPlayerListener {

            override fun onPlayStateChanged(stat: PlayerState?) {
                val log = "onPlayStateChanged-- $stat"
                AppLogger.tag("").d(log)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(log)
                }
                // PREPARED and STARTED both mark the AI as talking and may release the pending egg
                // action.
                when (stat) {
                    PlayerState.PREPARED,
                    PlayerState.STARTED -> {
                        viewModel.onAiTalking()
                        onNewEggAction()
                    }
                    PlayerState.STOPPED,
                    PlayerState.COMPLETED,
                    PlayerState.ERROR -> {
                        playLock.set(false)
                        playNext()
                    }
                    else -> {
                    }
                }
            }

            override fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean) {
            }

            override fun onPlayProgressUpdated(position: Long, duration: Long) {

            }

            override fun onSeekCompleted() {
            }
        }
    }

    private var eggAction: String? = null

    private fun onNewEggAction() {
        val log = "onNewEggAction == $eggAction ${viewModel.aiTalkStat.value}"
        AppLogger.tag("").d(log)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(log)
        }
        // The field is cleared before posting, so a later PREPARED or STARTED callback cannot post
        // the same action twice.
        if (!eggAction.isNullOrEmpty()
            && viewModel.aiTalkStat.value == 2
        ) {
            val play = eggAction
            eggAction = null
            viewModel.eggAction.postEvent(play)
        }
    }

    private fun playNext() {
        if (playList.isEmpty()) {
            playLock.set(false)
            return
        }
        val item = playList.pop()
        // A "Done" entry stops the player and ends the talk, then recurses so any items queued
        // behind it still play.
        if (item?.second == "Done") {
            voicePlayer.stop()
            viewModel.onAiTalkEnd()
            playNext()
            return
        }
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
        IMKit.removeIMEventListener(msgListener)
        voicePlayer.release()
    }

    private val msgListener by lazy {
        object : IMEventListener() {
            override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean {
                if (v2TIMMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    v2TIMMessage.customElem ?: return false
                    v2TIMMessage.customElem.data ?: return false
                    val json = v2TIMMessage.customElem.data.decodeToString()
                    val body = fromJson<IMMessageDataCustomBean>(json)
                    // Every decoded custom message is reported, even when its type is not handled
                    // below.
                    viewModel.reportEvent(body, json)
                    when (body?.xindaoCustom?.type) {
                        // custom message carrying a psychology test body
                        49 -> {
                            // A type-49 message without a test body returns true; a body for
                            // another test id falls through to false.
                            val testBody = body?.xindaoCustom?.talkHealPsychologyTestMsgBody
                                ?: return true
                            if (testBody.psychologyTestId == viewModel.psychologyTestId.value) {
                                return dealStarEvent(testBody)
                            }
                        }
                        else -> Unit
                    }
                }
                return false
            }
        }
    }

    /**
     * Both overloads lock this fragment, so results are never merged concurrently. Actions 1 and 2
     * merge into the view model, -1 and -2 return true unchanged, and others return false.
     */
    @Synchronized
    private fun dealStarEvent(event: StarTalkIMsgBean): Boolean {
        return when (event.action) {
            1, 2 -> {
                viewModel.combineResult(event)
                true
            }
            -1, -2 -> {
                true
            }
            else -> false
        }
    }

    /**
     * Same scheme as the overload above, but it accepts actions 1 through 4; the type-49 branch
     * calls this overload.
     */
    @Synchronized
    private fun dealStarEvent(event: TalkHealPsychologyTestMsgBody): Boolean {
        return when (event.action) {
            1, 2, 3, 4 -> {
                viewModel.combineResult(event)
                true
            }
            -1, -2 -> {
                true
            }
            else -> false
        }
    }

}
