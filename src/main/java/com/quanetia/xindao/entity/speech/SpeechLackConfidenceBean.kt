/*
 * Read-only record of three nullable strings; @Keep preserves it through code shrinking.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechLackConfidenceBean(
    val value: String?,
    val action: String?,
    val positive: String?
)
