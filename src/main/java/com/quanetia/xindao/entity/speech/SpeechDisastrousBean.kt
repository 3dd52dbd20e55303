/*
 * Pairs a nullable result string with a nullable list of question strings.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechDisastrousBean(
    val result: String?,
    val questions: List<String>?,
)
