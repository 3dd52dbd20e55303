/*
 * Holds an optional summary alongside optional lists of key content and questions.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechThinkingBean(
    val summary: String?,
    val keyContent: List<String>?,
    val questions: List<String>?
)
