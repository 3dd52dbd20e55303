/*
 * Pairs optional audio info with an optional result, both defaulting to null.
 */
package com.quanetia.xindao.speech

data class SpeechData(
    val audio_info: AudioInfo? = null,
    val result: SpeechResult? = null,
)
