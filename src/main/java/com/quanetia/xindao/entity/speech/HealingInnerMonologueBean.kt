package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * newMood is mutable and defaults to null, which makes isNew false.
 */
@Keep
data class HealingInnerMonologueBean(
    val reaction: String?,

    val monologue: String?,

    val animationUrl: String?,

    var newMood: Int? = null
) {
    // A mood value of 1 marks the mood as new
    val isNew get() = newMood == 1
}
