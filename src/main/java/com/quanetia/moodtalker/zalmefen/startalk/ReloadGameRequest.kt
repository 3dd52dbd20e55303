package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.StarTalkBaseBean
import api.ApiScope

/**
 * Reload passes null to selectAndStart, so the server picks the game rather than a client id.
 */
class ReloadGameRequest {

    suspend operator fun invoke(scope: ApiScope): ResponseEntity<StarTalkBaseBean>? {
        // Same call as selecting a game, but without a game id
        return scope.speechApi.selectAndStart(null)
    }

}
