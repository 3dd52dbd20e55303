/*
 * Pairs two nullable strings with no defaults, so callers must pass both.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingAngelDevilBean(
    val voiceA: String?,
    val voiceB: String?
)
