/*
 * Holds a nullable topic with nullable extReasons and selfReasons string lists.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class OldHealingAttributionBean(
    val topic: String?,
    val extReasons: List<String>?,
    val selfReasons: List<String>?,
)
