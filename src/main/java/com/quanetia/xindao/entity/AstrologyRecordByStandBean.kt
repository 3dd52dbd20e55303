/*
 * Holds one record entry's emoji, title and content, each nullable.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class AstrologyRecordByStandBean(
    val emoji: String?,
    val title: String?,
    val content: String?
)
