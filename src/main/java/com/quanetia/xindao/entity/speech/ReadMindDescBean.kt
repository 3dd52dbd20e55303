/*
 * Pairs an integer icon value with a non-null name string.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindDescBean(
    val icon: Int,
    val name: String
)
