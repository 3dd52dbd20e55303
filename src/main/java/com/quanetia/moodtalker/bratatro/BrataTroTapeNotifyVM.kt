/*
 * Wraps each notice in a TapeNotifyData that sets one body and a display time, then posts it to
 * notifyQueue. The notify fragment observes notifyQueue, moves each item into its own queue and
 * resets the value to null.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.IMFiveRankResultBody
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

/**
 * @Description 音频通知ViewModel
 */
class BrataTroTapeNotifyVM : BaseViewModel() {

    // 消息队列
    val notifyQueue = Store<TapeNotifyData>()

    /**
     * 显示 FiveRank 审核结果通知
     */
    fun showFiveRankNotify(data: IMFiveRankResultBody, duration: Long = 60_000L) {
        // By default a review result stays up for 60 s, twice as long as a tape notice.
        notifyQueue.postValue(TapeNotifyData(fiveRankData = data, displayDuration = duration))
    }

    /**
     * 显示音频制作完成通知
     */
    fun showTapeNotify(data: IMTapeGenCompletedBody, duration: Long = 30_000L) {
        notifyQueue.postValue(TapeNotifyData(tapeData = data, displayDuration = duration))
    }
}
