/*
 * Carries a heal id, picture key and unscramble type with optional content; retry, chatGuide and
 * silentMode default to 0, lastQuestionId to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechImageBody(
    val healId: String,
    val pictureKey: String,
    val pictureUnscrambleType: Int,
    val content: String?,
    val retry: Int = 0,
    val chatGuide: Int = 0,
    val silentMode: Int = 0,
    val lastQuestionId: String? = null,
)
