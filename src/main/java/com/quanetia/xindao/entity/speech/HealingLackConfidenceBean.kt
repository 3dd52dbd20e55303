/*
 * Holds four text fields plus a deprecated positive; none has a default, so every constructor call
 * passes all five.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class HealingLackConfidenceBean(
    val value: String?,
    val action: String?,
    val challenge: String?,
    val manifestation: String?,
    @Deprecated("交互样式优化, 字段改变了")
    val positive: String?,
)
