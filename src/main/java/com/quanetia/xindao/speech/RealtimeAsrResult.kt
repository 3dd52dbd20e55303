/*
 * Holds one sentence's recognized text, a finality flag and an optional emotion.
 */
package com.quanetia.xindao.speech

data class RealtimeAsrResult(
    val sentenceId: Int,
    val text: String,
    val isFinal: Boolean,
    val emotion: AsrEmotion? = null,
)
