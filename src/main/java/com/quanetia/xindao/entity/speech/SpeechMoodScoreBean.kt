/*
 * Immutable holder that pairs a last and a current number, icon and color, each of which may be
 * null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechMoodScoreBean(
    val lastNumber: Int?,
    val currentNumber: Int?,
    val lastIcon: String?,
    val lastColor: String?,
    val currentIcon: String?,
    val currentColor: String?,
)
