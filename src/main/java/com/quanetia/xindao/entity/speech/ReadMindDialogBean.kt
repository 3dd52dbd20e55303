/*
 * Immutable value pairing an integer type with question and answer text.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindDialogBean(
    val type: Int,
    val question: String,
    val answer: String
)
