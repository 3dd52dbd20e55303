/*
 * Immutable value holding two nullable string lists; @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingSpotlightBean(
    val monologue: List<String>?,
    val analysis: List<String>?
)
