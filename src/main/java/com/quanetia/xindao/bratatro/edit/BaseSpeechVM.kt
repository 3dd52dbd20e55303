/*
 * Holds speech-session state for subclass view models as observable values and one-shot events:
 * log count, pause flags, animation flags, progress and queued goodbye content. Pausing needs a
 * current speech key, sets local flags, then requests the pause from the service.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.cookielib.livedata.EventLiveData
import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.moodtalker.zalmefen.BaseZalmefenVM
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import timber.log.b_2
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseSpeechVM : BaseZalmefenVM() {

    // 日志数
    val logCount = ValueLiveData<Int>()

    var lastVisitLog = 0

    val opPause = ValueLiveData<Boolean>()

    val speechPause = AtomicBoolean(false)

    val sayGoodbye = EventLiveData<Boolean>()

    val breathAnim = EventLiveData<Boolean>()

    val animLock = AtomicBoolean(false)

    val growAnimating = ValueLiveData<Boolean>()

    val roseAmount = ValueLiveData(0)

    // 解锁进度
    val unlockProgress = ValueLiveData(0)

    val voiceInputEv = EventLiveData<Boolean>()

    val goodbyeAudio = LinkedList<SpeechRMindBean>()

    var goodbyeContent: String? = null

    //日志数
    fun incrementLogCount() {
        // A missing value counts as 0, so the first call emits 1.
        logCount.emit((logCount.value ?: 0) + 1)
    }

    fun pauseSpeech(op: Boolean = false) {
        // Without a key nothing changes, not even the pause flags.
        val key = speechKey().value ?: return
        if (op) {
            opPause.emit(true)
        }
        speechPause.set(true)
        b_2.on.on("keepAlive--pauseSpeech $key")
        launchRequest({
            brataTroService().pauseSpeech(key)
        })
    }

    fun clearOpPause() {
        opPause.emit(false)
    }

    fun tryToSayGoodbye(): Boolean {
        // Either queued audio or goodbye text alone is enough to emit the event.
        if (goodbyeAudio.isNullOrEmpty() && goodbyeContent.isNullOrEmpty()) return false
        sayGoodbye.emit(true)
        return true
    }
}
