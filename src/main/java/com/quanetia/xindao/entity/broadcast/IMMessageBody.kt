/*
 * Pairs a message type with its content; both are nullable and default to null.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class IMMessageBody(
    var msgType: String? = null,
    var msgContent: IMMessageContent? = null
)
