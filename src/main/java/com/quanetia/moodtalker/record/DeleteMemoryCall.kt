/*
 * Suspending ApiScope shortcut that passes data unchanged to speechApi.deleteMemory and returns
 * its response.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

suspend fun ApiScope.deleteMemory(data: String): ResponseEntity<String>? {
    return speechApi.deleteMemory(data)
}
