/*
 * Immutable value pairing an experienceId string with its content text.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindExpBean(
    val experienceId: String,
    val content: String
)
