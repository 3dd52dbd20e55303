/*
 * Suspend ApiScope call that sends keepAlive for a session id, passing the optional time through
 * unchanged, null included.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

private class KeepAliveRequest(private val sessionId: String, private val time: Long?) : suspend ApiScope.() -> ResponseEntity<Int>? {
    override suspend fun invoke(scope: ApiScope): ResponseEntity<Int>? = scope.speechApi
            .keepAlive(sessionId, time)
}
