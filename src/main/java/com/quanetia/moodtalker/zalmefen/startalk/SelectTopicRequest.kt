/*
 * Holds a prepared StarTalkSubmitBody and, when invoked with an ApiScope, submits it and returns
 * the audio response.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.StarTalkAudioBean
import com.quanetia.xindao.entity.speech.StarTalkSubmitBody
import api.ApiScope

class SelectTopicRequest(private val body: StarTalkSubmitBody) {

    suspend operator fun invoke(scope: ApiScope): ResponseEntity<StarTalkAudioBean>? {
        // Same endpoint and body type as SelectWordsRequest, and the nullable result is returned
        // unchecked.
        return scope.speechApi.submitSelection(body)
    }

}
