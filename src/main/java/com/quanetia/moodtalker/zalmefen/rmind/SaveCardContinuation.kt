/*
 * Suspend block that submits the ReadMindSaveBody through the scope's api.saveReadMind and returns
 * the possibly null response.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ReadMindSaveBody
import api.ApiScope

/** saveCard 的协程块，提交读心卡片保存请求 */
internal class SaveCardContinuation(
    private val body: ReadMindSaveBody,
) : suspend (ApiScope) -> ResponseEntity<Any?>? {

    /**
     * The body is fixed at construction, so each invoke resends the same data.
     */
    override suspend fun invoke(p1: ApiScope): ResponseEntity<Any?>? = p1.api.saveReadMind(body)

}
