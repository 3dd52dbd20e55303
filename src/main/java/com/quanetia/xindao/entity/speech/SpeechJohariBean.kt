/*
 * Read-only record of four nullable strings, protected from code shrinking by @Keep.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechJohariBean(
    val known: String?,
    val hidden: String?,
    val blind: String?,
    val unknown: String?
)
