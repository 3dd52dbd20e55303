/*
 * Request body in which only healId and content are required; force defaults to 1, the other
 * integer flags to 0, and lastQuestionId and analyzeType to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechQuestionBody(
    val healId: String,
    val content: String,
    val force: Int = 1,
    val retry: Int = 0,
    val holdHeal: Int = 0,
    val chatGuide: Int = 0,
    val silentMode: Int = 0,
    val lastQuestionId: String? = null,
    val analyzeType: String? = null,
)
