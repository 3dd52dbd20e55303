/*
 * Suspending ApiScope shortcut that passes data unchanged to speechApi.pushMemory and returns its
 * response.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

suspend fun ApiScope.pushMemory(data: String): ResponseEntity<String>? {
    return speechApi.pushMemory(data)
}
