/*
 * Immutable data class of four numbered node strings plus focus, all nullable and none defaulted.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingErrorLoopBean(
    val node1: String?,
    val node2: String?,
    val node3: String?,
    val node4: String?,
    val focus: String?,
)
