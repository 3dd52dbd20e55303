/*
 * Holds a nullable question id, a non-null length and an optional list of strings.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechPostResult(
    val questionId: String?,
    val length: Int,
    val pictureLoadContent: List<String>?,
)
