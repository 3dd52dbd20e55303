/*
 * Pairs a special sentence with an optional newYear number.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechSpecialBean(
    val specialSentence: String?,
    val newYear: Int?,
)
