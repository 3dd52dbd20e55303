/*
 * Suspend ApiScope call that starts a chat session for a scene with the app token, returning the
 * session info response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.AppConstants
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean
import api.ApiScope

private class SessionStarter(private val scene: String) : suspend ApiScope.() -> ResponseEntity<ChatSessionInfoBean>? {
    override suspend fun invoke(scope: ApiScope): ResponseEntity<ChatSessionInfoBean>? = scope.speechApi
            .startSession(scene, AppConstants.token ?: "")
}
