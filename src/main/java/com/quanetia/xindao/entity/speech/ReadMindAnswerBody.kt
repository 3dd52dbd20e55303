/*
 * Carries a card answer; when omitted, force defaults to 1 and retry to 0, while the ids and
 * content may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindAnswerBody(
    val healId: String,
    val cardId: Int,
    val questionId: Int?,
    val wordId: Int?,
    val content: String?,
    val force : Int = 1,
    val retry: Int = 0
)
