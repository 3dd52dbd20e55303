/*
 * Pairs a from value with content text, and @Keep keeps the class from being removed or renamed by
 * code shrinking.
 */
package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep

@Keep
data class TravelMeetContentBean(
    val from: String,
    val content: String,
)
