/*
 * Waits for the given delay, then treats a talkId that is still the view model's current one as an
 * interrupted answer. On the main thread it clears the current id, posts a speech error, drops
 * that id's queued items, stops the player and resets the view model.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.speech.SpeechErrorBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 疗愈师回答超时处理：若当前 talkId 仍在等待则判定为中断，重置 ViewModel 并移除队列中对应条目、停止播放。
 *
 * @param delayMillis 等待时间（毫秒）
 * @param talkId 等待的 talkId
 * @param errorCode 中断错误码
 * @param frag 宿主 Fragment
 */
internal suspend fun aiAnswerTimeout(delayMillis: Long, talkId: String, frag: SpeechPlayFrag, errorCode: Int) {
    delay(delayMillis)
    // If another answer replaced currentTalkId during the delay, nothing happens.
    if (talkId == SpeechPlayFrag.viewModelOf(frag).currentTalkId.value) {
        withContext(Dispatchers.Main) {
            SpeechPlayFrag.viewModelOf(frag).currentTalkId.value = ""
            SpeechPlayFrag.viewModelOf(frag).speechError.postValue(SpeechErrorBean(errorCode, "语音中断了,请检查网络状态"))
            val iterator: MutableIterator<Pair<String, String>> = SpeechPlayFrag.playList(frag).iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (talkId == next.first) {
                    iterator.remove()
                }
            }
            SpeechPlayFrag.player(frag).stop()
            SpeechPlayFrag.viewModelOf(frag).reset()
        }
    }
}
