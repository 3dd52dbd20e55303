/*
 * Holds a nullable word with optional title and type, both defaulting to null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class CheckWordBean(
    val word: String?,
    val title: String? = null,
    val type: Int? = null,
)
