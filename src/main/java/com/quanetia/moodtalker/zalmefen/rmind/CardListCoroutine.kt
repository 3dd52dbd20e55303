/*
 * Suspend ApiScope lambda that fetches the card list for one game id through
 * speechApi.getCardList.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechRMindCardBean
import api.ApiScope

internal class CardListCoroutine(
    private val gameId: String,
    private val vm: RMindVM,
) : suspend ApiScope.() -> ResponseEntity<List<SpeechRMindCardBean>>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<List<SpeechRMindCardBean>>? =
        p1.speechApi.getCardList(gameId, if (vm.isForceRefresh()) 1 else 0)
}
