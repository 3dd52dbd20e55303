/*
 * Suspending ApiScope shortcut that passes data unchanged to speechApi.saveMemory and returns its
 * response.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

suspend fun ApiScope.saveMemory(data: String): ResponseEntity<String>? {
    return speechApi.saveMemory(data)
}
