/*
 * Pairs an item's sortOrder with an openStep value; both may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingBlindBoxOptionOpenStep(
        var sortOrder: Int? = null,
        var openStep: Int? = null
)
