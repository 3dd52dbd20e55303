/*
 * Immutable travel-end event data; only separateId may be null.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class TravelEndEventBean(
    val mood: String,
    val emoji: String,
    val title: String,
    val content: String,
    val separateId: String?,
)
