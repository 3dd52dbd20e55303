/*
 * Holds one tag with an id, a word and an image string; only voiceWord may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class ReadMindTagBean(
    val id: Int,
    val word: String,
    val img: String,
    val voiceWord: String?,
)
