/*
 * Holds one bullet comment; isMe is mutable while commentId and content are read-only and
 * nullable.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class EventBulletBean(
        val commentId: String?,
        val content: String?,
        var isMe: Int
)
