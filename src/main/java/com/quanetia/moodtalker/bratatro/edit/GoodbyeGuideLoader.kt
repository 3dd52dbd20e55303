/*
 * Suspend ApiScope call that requests the goodbye guide for an id and level.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

private class GoodbyeGuideLoader(private val hid: String, private val level: Int) : suspend ApiScope.() -> ResponseEntity<String>? {
    override suspend fun invoke(scope: ApiScope): ResponseEntity<String>? = scope.speechApi
            .goodbyeGuide(hid, level.coerceAtLeast(2))
}
