/*
 * Binds a game id so that invoking with an ApiScope selects and starts that game.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.StarTalkBaseBean
import api.ApiScope

class SelectAndStartRequest(private val gameId: String) {

    suspend operator fun invoke(scope: ApiScope): ResponseEntity<StarTalkBaseBean>? {
        // Passes a non-null id, while ReloadGameRequest makes this same call with null.
        return scope.speechApi.selectAndStart(gameId)
    }

}
