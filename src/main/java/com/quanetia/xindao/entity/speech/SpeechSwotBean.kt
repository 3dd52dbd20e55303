/*
 * Holds a nullable summary plus strength, weakness, opportunity and threat texts.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechSwotBean(
    val summary: String?,
    val strength: String?,
    val weakness: String?,
    val opportunity: String?,
    val threat: String?
)
