/*
 * Holds one action's letter, emoji, name and dialogue, any of which may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTamagotchiActionBean(
    val letter: String?,
    val emoji: String?,
    val name: String?,
    val dialogue: String?
)
