/*
 * Event body whose action is required while id and type may be null.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMWorldEventBody(
    val action: Int,
    val id: String?,
    val type: Int?,
)
