/*
 * Groups four nullable strings into one value with data-class equality and copy.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingHiddenRulesBean(
    val thought: String?,

    val source: String?,

    val boundary: String?,

    val adjustment: String?,
)
