/*
 * Holds one option of a card as mutable properties, each nullable and defaulting to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingActionCardOptionBean(
    var id: String? = null,
    var cardId: String? = null,
    var title: String? = null,
    var description: String? = null,
    var status: Int? = null,
    var completionDescription: String? = null,
    var emoji: String? = null,
)
