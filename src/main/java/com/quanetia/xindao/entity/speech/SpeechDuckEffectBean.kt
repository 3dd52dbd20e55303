/*
 * Holds two nullable strings, low and height, spelled exactly as the fields are named.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechDuckEffectBean(
        val low: String?,
        val height: String?,
)
