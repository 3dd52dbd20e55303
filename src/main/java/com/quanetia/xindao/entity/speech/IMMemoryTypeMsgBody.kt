/*
 * Message body carrying only an optional integer memoryType, null when absent.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class IMMemoryTypeMsgBody(
    val memoryType: Int? = null
)
