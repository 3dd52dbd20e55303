/*
 * Pairs one trait label with a nullable integer value.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class AstrologyRecordTagBean(
    /** label */
    val label: String?,
    /** 数值 */
    val value: Int?
)
