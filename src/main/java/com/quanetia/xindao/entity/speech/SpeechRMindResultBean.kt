/*
 * Immutable pair of a required title and content string.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechRMindResultBean(val title: String, val content: String)
