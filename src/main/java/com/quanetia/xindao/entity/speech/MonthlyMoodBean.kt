/*
 * Holds optional icons, a heal id and a timestamp, all defaulting to null; dayNo is the only
 * mutable field and has no default, so every construction must pass it.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MonthlyMoodBean(
    val newIcon: String? = null,
    val icon: String? = null,
    val healId: String? = null,
    val timestamp: Long? = null,
    var dayNo: Int?,
)
