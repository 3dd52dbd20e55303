package com.quanetia.xindao.bratatro.edit

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.entity.speech.SpeechQuestionBody

/** 提交倾诉 */
private suspend fun ApiScope.submitSpeech(body: SpeechQuestionBody): ResponseEntity<SpeechPostResult> =
    speechService().submitSpeech(body)
