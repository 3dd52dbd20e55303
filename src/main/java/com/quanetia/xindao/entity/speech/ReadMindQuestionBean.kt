/*
 * Question with an integer id, content text and an optional, nullable voiceQuestion.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindQuestionBean(
    val id: Int,
    val content: String,
    val voiceQuestion: String?
)
