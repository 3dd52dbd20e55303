/*
 * Binds a game id so that invoking with an ApiScope fetches that game's StarTalkUserBean detail.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.StarTalkUserBean
import api.ApiScope

class StarTalkDetailRequest(private val gameId: String) {

    suspend operator fun invoke(scope: ApiScope): ResponseEntity<StarTalkUserBean>? {
        // The nullable response is passed to the caller without any checks.
        return scope.speechApi.getStarTalkDetail(gameId)
    }

}
