/*
 * Wraps one non-null string, breatheAudio, that refers to the breathing audio.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class SpeechBreathBean(
    val breatheAudio: String
)
