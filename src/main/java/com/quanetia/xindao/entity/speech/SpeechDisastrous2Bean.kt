/*
 * Read-only record of question, outcome and two nullable string lists, retained by @Keep.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechDisastrous2Bean(
    val question: String?,
    val outcome: String?,
    val chains: List<String>?,
    val doubts: List<String>?
)
