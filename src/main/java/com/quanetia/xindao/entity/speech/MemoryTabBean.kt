/*
 * Holds one tab's id, name and integer icon, colour and arrow values.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MemoryTabBean(
    val id: Int,
    val name: String,
    val icon: Int,
    val iconUnsel: Int,
    val color: Int,
    val arrow: Int
)
