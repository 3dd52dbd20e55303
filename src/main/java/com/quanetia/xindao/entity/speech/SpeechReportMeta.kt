/*
 * Immutable record of a type code, heal id and optional question id.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * meta falls back to "CHAT" when the caller leaves it out.
 */
@Keep
data class SpeechReportMeta(
    val type: Int,
    val healId: String,
    val questionId: String?,
    val meta: String = "CHAT",
)
