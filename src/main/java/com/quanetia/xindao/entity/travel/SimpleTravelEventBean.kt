/*
 * Carries an event's type string and its optional event id.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class SimpleTravelEventBean(
    val type: String,
    val eventId: String?,
)
