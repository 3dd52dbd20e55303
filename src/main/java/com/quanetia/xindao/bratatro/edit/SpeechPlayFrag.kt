/*
 * Plays queued speech for a chat session and resets the speech state when a reply stalls. Incoming
 * IM custom messages are decoded and passed to the view model, and type 33 messages for the
 * current healId are handed to handleTalkAction. A player listener drives the queue: an exit state
 * releases playLock and calls playNext, and a start state notifies the view model. The two timeout
 * helpers wait on the IO dispatcher and then change state on the main thread.
 */
package com.quanetia.xindao.bratatro.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.exoplayer.PlayerStateListener
import com.quanetia.util.ToastUtil
import com.quanetia.util.json.JsonUtils
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import immessage.MessageInterceptor
import player.PlayState
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.b_2

class SpeechPlayFrag : Fragment() {

    private val viewModel
            by lazy { FragHealEditVM.get<SpeechChatVM>() }

    // eventId 与对应的播放文本
    private val playList by lazy { LinkedList<Pair<String, String>>() }
    /**
     * Cleared whenever playback reaches an exit state, just before playNext(true) is called.
     */
    private val playLock by lazy { AtomicBoolean() }

    private val msgListener by lazy {
        object : MessageInterceptor() {
            override fun handleCustomMessage(message: V2TIMMessage?): Boolean {
                // Messages that are not custom elements, or that carry no elem or data, return
                // false.
                if (message != null && message.elemType == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM) {
                    val customElem = message.customElem ?: return false
                    val data = customElem.data ?: return false
                    val dataStr = data.decodeToString()
                    b_2.on.on("onNewMessage--SpeechPlay $dataStr")

                    val msgCustom = JsonUtils.fromJson(
                        dataStr, IMMessageDataCustomBean::class.java
                    )

                    // Every decoded custom message reaches the view model first, whatever its type
                    // and even if the JSON gives null.
                    viewModel.onCustomMessage(msgCustom, dataStr)

                    // 类型 33 的消息携带 talkHealMsgBody
                    val isTalkChat =
                        msgCustom?.xindaoCustom?.type == 33

                    if (isTalkChat) {
                        // A type 33 message with no body returns true without being handled, while
                        // a body for a different healId falls through to false.
                        val body = msgCustom?.xindaoCustom?.talkHealMsgBody ?: return true
                        if (body.healId == viewModel.healId().value) {
                            return handleTalkAction(body)
                        }
                    }
                }
                return false
            }
        }
    }

    private val playerListener by lazy {
        object : PlayerStateListener {

            override fun onPlayerStateChanged(state: PlayState?) {
                b_2.on.on("onPlayStateChanged-- $state")
                // Ended, Error and Stopped are handled the same way, so an error also moves the
                // queue on.
                val isStateExit = state == PlayState.Ended ||
                        state == PlayState.Error ||
                        state == PlayState.Stopped
                if (isStateExit) {
                    playLock.set(false)
                    playNext(true)
                } else if (state == PlayState.Started || state == PlayState.Playing) {
                    viewModel.onPlayStarted()
                    onNewEggAction()
                }
            }

            override fun onSeekCompleted() {
                b_2.on.on("onPlayStateChanged-- onSeekCompleted")
            }

            override fun onPositionDiscontinuity(oldPos: Int, newPos: Int, skip: Boolean) {
                popPlayedItem(oldPos, newPos, skip)
            }

            override fun onProgress(pos: Long, duration: Long) {
                val playingItemText = playList.firstOrNull()?.second
                // 队首没有待播文本时，剩余不足 3 秒就处理暂存的句子
                if (playingItemText.isNullOrEmpty() || playingItemText == "Done") {
                    val pending = pendingSentence?.second
                    if (!pending.isNullOrEmpty() && duration - pos < 3000L) {
                        flushPendingSentence()
                    }
                }
            }
        }
    }

    /**
     * Acts only if eventId is still the playing event after the delay. It then clears that id,
     * emits the error with code, drops every queued item for the id, stops the player and resets
     * the speech state.
     */
    private fun aiAnswerTimeout(timeMillis: Long, eventId: String, code: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(timeMillis)
            // 超时后仍停留在同一条回答上，视为语音中断
            if (eventId == viewModel.playingEventId().value) {
                withContext(Dispatchers.Main) {
                    viewModel.playingEventId().update("")
                    viewModel.speechError().emit(SpeechErrorBean(code, "语音中断了,请检查网络状态"))
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the queue is walked.
                    val iterator = playList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (eventId == item.first) {
                            iterator.remove()
                        }
                    }
                    player.stop()
                    viewModel.resetSpeechState()
                }
            }
        }
    }

    /**
     * Has no eventId check, so once the delay ends the status is set to 0 and the state is reset
     * whatever has happened since.
     */
    private fun sayHiTimeout(timeMillis: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(timeMillis)
            withContext(Dispatchers.Main) {
                viewModel.updateStatus(0)
                viewModel.resetSpeechState()
                ToastUtil.show("点击下方按钮，开始倾诉吧")
            }
        }
    }
}
