/*
 * Wraps a speechApi.agreeExp call with the given body as a suspend ApiScope lambda, returning its
 * nullable response unchanged.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ReadMindExpBody
import api.ApiScope

internal class AgreeExpCoroutine(
    private val body: ReadMindExpBody,
) : suspend ApiScope.() -> ResponseEntity<Any>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<Any>? = p1.speechApi.agreeExp(body)
}
