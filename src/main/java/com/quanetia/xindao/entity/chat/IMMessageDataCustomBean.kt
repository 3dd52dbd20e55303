/*
 * Wraps one nullable IMMessageCustomBean in the read-only xindaoCustom property.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMMessageDataCustomBean(
    val xindaoCustom: IMMessageCustomBean?
)
