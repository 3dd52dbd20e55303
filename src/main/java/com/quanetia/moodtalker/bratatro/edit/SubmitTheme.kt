/*
 * Submits a theme through the same speechService.postSpeech call and SpeechQuestionBody type that
 * submitSpeech uses, so the two differ only in name.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.entity.speech.SpeechQuestionBody
import com.quanetia.xindao.route.service.HttpServiceManager

internal suspend inline fun HttpServiceManager.submitTheme(body: SpeechQuestionBody): ResponseEntity<SpeechPostResult>? {
    return speechService.postSpeech(body)
}
