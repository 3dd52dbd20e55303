/*
 * Session event record; every field is nullable and has no default.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class SessionEventMeta(
    val healId: String?,
    val type: Int?,
    val timestamp: Long?,
    val eggId: String?,
    val svga: String?,
)
