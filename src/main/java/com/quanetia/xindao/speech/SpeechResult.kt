/*
 * Holds nullable request additions, the full text and per-utterance details.
 */
package com.quanetia.xindao.speech

data class SpeechResult(
    val additions: ResultAdditions? = null,
    val text: String? = null,
    val utterances: List<Utterance>? = null,
)
