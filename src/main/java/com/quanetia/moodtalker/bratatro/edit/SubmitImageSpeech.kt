/*
 * Forwards a SpeechImageBody to speechService.postImageSpeech and returns its nullable
 * ResponseEntity unchanged, running inline within the caller's coroutine.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechImageBody
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.route.service.HttpServiceManager

internal suspend inline fun HttpServiceManager.submitImageSpeech(body: SpeechImageBody): ResponseEntity<SpeechPostResult>? {
    return speechService.postImageSpeech(body)
}
