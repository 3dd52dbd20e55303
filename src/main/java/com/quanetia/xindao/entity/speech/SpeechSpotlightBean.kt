/*
 * Groups dialogue lines with perspective, analogy and harmless texts, all nullable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechSpotlightBean(
    val dialogue: List<String>?,
    val perspective: String?,
    val analogy: String?,
    val harmless: String?,
)
