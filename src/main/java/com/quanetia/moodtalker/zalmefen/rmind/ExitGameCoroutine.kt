/*
 * Holds a game id and, when invoked with an ApiScope, suspends on speechApi.exitGame, returning
 * its nullable SpeechEndResult response.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechEndResult
import api.ApiScope

internal class ExitGameCoroutine(
    private val gameId: String,
) : suspend ApiScope.() -> ResponseEntity<SpeechEndResult>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<SpeechEndResult>? =
        p1.speechApi.exitGame(gameId)
}
