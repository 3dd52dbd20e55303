/*
 * Pairs a non-null tag label with its numeric id and type.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechTagBean(
    val tagId: Int,
    val tag: String,
    val type: Int,
)
