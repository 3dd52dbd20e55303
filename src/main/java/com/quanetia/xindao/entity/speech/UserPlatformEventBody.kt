/*
 * Holds one mutable, nullable Int flag that defaults to null when omitted.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class UserPlatformEventBody(
    var isNextReminderTriggered: Int? = null
)
