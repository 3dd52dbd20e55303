/*
 * Holds an appid, path and type, each nullable and with no default value.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class MiniProgramMeta(
        val appid: String?,
        val path: String?,
        val type: Int?,
)
