/*
 * Suspend block that calls the scope's api.startSelect with the mindId captured at construction
 * and returns the nullable string response.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

/** selectAndStart 的协程块 */
internal class SelectAndStartContinuation(
    private val mindId: String,
) : suspend (ApiScope) -> ResponseEntity<String>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<String>? = p1.api.startSelect(mindId)

}
