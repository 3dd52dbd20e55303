/*
 * Suspends for delayMs and then runs the timeout check only if reqId is still the current
 * question, switching to the main dispatcher for the fragment work.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.imconnect.IMKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 等待AI回答超时，超时后检查并处理
 *
 * @param reqId 请求ID
 * @param errCode 错误码
 * @param delayMs 延迟等待时间（毫秒）
 */
suspend fun SpeechPlayFrag.aiAnswerTimeoutWait(reqId: String, errCode: Int, delayMs: Long) {
    delay(delayMs)
    // A changed or cleared question id means the answer ended or was replaced, so nothing happens.
    if (reqId == viewModel.curQuestionId.value) {
        // 更新连接状态
        IMKit.updateConnStatus()
        withContext(Dispatchers.Main) {
            aiAnswerTimeoutCheck(reqId, errCode)
        }
    }
}
