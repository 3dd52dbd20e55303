/*
 * Wraps speechApi.submitAnswer with the given answer body as a suspend ApiScope lambda, passing
 * its nullable response straight back.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ReadMindAnswerBody
import api.ApiScope

internal class SubmitAnswerCoroutine(
    private val body: ReadMindAnswerBody,
) : suspend ApiScope.() -> ResponseEntity<Any>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<Any>? = p1.speechApi.submitAnswer(body)
}
