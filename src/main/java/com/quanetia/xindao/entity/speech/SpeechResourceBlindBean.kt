/*
 * Read-only record of three nullable strings, preserved through shrinking by @Keep.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechResourceBlindBean(
    val has: String?,
    val can: String?,
    val am: String?,
)
