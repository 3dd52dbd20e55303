/*
 * Binds a game id so one exitGame call can run later against any ApiScope.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

class ExitGameRequest(private val gameId: String) {

    suspend operator fun invoke(scope: ApiScope): ResponseEntity<String>? {
        return scope.speechApi.exitGame(gameId)
    }

}
