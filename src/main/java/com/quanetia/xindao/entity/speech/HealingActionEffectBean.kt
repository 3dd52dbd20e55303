/*
 * Holds a goal and progress pair as read-only strings that default to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingActionEffectBean(
    val goal: String? = null,
    val progress: String? = null
)
