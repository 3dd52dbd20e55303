/*
 * Holds two required strings, incentive and illusion, plus an optional list of question strings.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class SpeechCognitiveBean(
    val incentive: String,
    val illusion: String,
    val questions: List<String>?
)
