package com.quanetia.xindao.bratatro.edit

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.entity.speech.SpeechQuestionBody

/** 提交主题 */
private suspend fun ApiScope.submitTheme(body: SpeechQuestionBody): ResponseEntity<SpeechPostResult> =
    speechService().submitSpeech(body)
