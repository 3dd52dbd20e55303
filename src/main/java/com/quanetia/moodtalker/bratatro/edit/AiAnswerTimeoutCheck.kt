/*
 * Closes an AI answer for reqId that has timed out, checking four cases in order: the audio play
 * queue, muted-portrait captions for this request, text replies, and finally no content at all. In
 * the first three cases it adds a "done" end marker so that the partial answer finishes through
 * the normal path, unless such a marker is already present. Only the last case reports a network
 * error and resets playback and meditation state.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.speech.SpeechErrorBean

/**
 * 检查AI回答超时情况
 * 标记已收到内容为完成状态，
 * 已收到播报完成状态则不处理，完全未收到则显示网络错误提示
 *
 * @param reqId 请求ID
 * @param errCode 错误码
 */
fun SpeechPlayFrag.aiAnswerTimeoutCheck(reqId: String, errCode: Int) {
    // 1. 检查是否在播报队列中
    if (playList.isNotEmpty()) {
        // 如果已经收到播报完成标记，不处理
        if (playList.any { it is SpeechPlayFrag.PlayItem.Done }) {
            // A queued Done item means the answer already ended, so adding another marker would
            // duplicate it.
            return
        }

        // The marker reuses the id of the first queued item rather than reqId, so it matches the
        // answer that is already playing.
        val id = playList.firstOrNull()?.id ?: ""
        // 标记已收到内容为完成状态，加入播放列表，未锁定时继续播放
        playList.add(SpeechPlayFrag.PlayItem.Done(id))
        // When the lock is held, the player listener calls playNext once the current clip ends,
        // and that call reaches this marker.
        if (!playLock.get()) {
            playNext()
        }
        return
    }

    // 2. 检查是否在静音肖像显示模式
    if (viewModel.isMutedPortraitNarration(reqId)) {
        val captions = viewModel.captionList.value
        // The captions count as this request's only when the first caption carries reqId;
        // otherwise the check falls through to text replies.
        if (!captions.isNullOrEmpty() && captions.firstOrNull()?.questionId == reqId) {
            // 如果已经收到播报完成标记，不处理
            if (captions.any { it.data.equals("done", true) }) {
                return
            }
            captions.lastOrNull()?.let {
                viewModel.onReceiveCaption(
                    it.copy(data = "done", link = null, sorted = 99)
                )
            }
            return
        }
    }

    // 3. 检查是否在文字回复模式
    val textReplies = viewModel.textReplyList.value
    // Unlike captions, text replies are not checked against reqId.
    if (!textReplies.isNullOrEmpty()) {
        // 如果已经收到播报完成标记，不处理
        if (textReplies.any { it.data.equals("done", true) }) {
            return
        }
        textReplies.lastOrNull()?.let {
            viewModel.onReceiveTextReply(
                it.copy(data = "done", link = null, sorted = 99)
            )
        }
        return
    }

    // 4. 完全未收到内容，根据请求类型显示错误提示
    viewModel.curQuestionId.postValue("")
    // Requests found in imageReqCache report through imageError, and all others through
    // speechError.
    if (viewModel.imageReqCache.contains(reqId)) {
        viewModel.imageError.postEvent(SpeechErrorBean(errCode, "网络错误,请检查网络状态"))
    } else {
        viewModel.speechError.postEvent(SpeechErrorBean(errCode, "网络错误,请检查网络状态"))
    }

    // 清理相关状态
    playList.removeAll { it.id == reqId }
    // Meditation state is reset so the next request does not inherit pending TTS or flags.
    cancelPreloads(reqId)
    pendingMeditationTts.clear()
    meditationPending = false
    meditationFlushed = false
    pendingMeditationDone = null
    voicePlayer.stop()
    ttsManager.stop()
    viewModel.onAiTalkEnd()
}
