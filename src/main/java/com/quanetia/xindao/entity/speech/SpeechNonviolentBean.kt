/*
 * Immutable holder of eight strings, all nullable, so any of them may be absent.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechNonviolentBean(
    val appraise: String?,
    val fact: String?,
    val accuse: String?,
    val feel: String?,
    val ask: String?,
    val demand: String?,
    val command: String?,
    val request: String?
)
