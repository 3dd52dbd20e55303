/*
 * Forwards a SpeechQuestionBody to speechService.postSpeech and returns the nullable result as is.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.entity.speech.SpeechQuestionBody
import com.quanetia.xindao.route.service.HttpServiceManager

/**
 * Nothing here checks for null or catches errors, so callers must handle a null response or a
 * thrown exception themselves.
 */
internal suspend inline fun HttpServiceManager.submitSpeech(body: SpeechQuestionBody): ResponseEntity<SpeechPostResult>? {
    return speechService.postSpeech(body)
}
