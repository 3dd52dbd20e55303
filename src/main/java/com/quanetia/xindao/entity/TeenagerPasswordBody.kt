/*
 * Wraps the teenager-mode password string as a single-field body.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class TeenagerPasswordBody(
    val password: String
)
