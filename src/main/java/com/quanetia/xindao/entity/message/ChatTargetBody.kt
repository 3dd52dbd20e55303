/*
 * Wraps one uuid; @Keep preserves its field name for reflective serialization.
 */
package com.quanetia.xindao.entity.message

import androidx.annotation.Keep

@Keep
data class ChatTargetBody(
    val uuid: String,
)
