/*
 * Immutable value of four non-null strings: wish, character, advantage and latest.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindResultMeta(
    val wish: String,
    val character: String,
    val advantage: String,
    val latest: String
)
