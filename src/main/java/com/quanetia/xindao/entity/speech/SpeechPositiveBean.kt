/*
 * Read-only record of a nullable summary and a nullable list of points.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechPositiveBean(
    val summary: String?,
    val points: List<String>?
)
