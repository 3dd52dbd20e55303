/*
 * Immutable pairing of a weekly id with its answer text.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechReportAnswerBody(val weeklyId: String, val answer: String)
