/*
 * Data class holding a title and three numbered title-and-content node pairs as nullable strings.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a no-argument call yields an all-null instance.
 */
@Keep
data class HealingEventTimelineBean(
    val title: String? = null,
    val node1Title: String? = null,
    val node1Content: String? = null,
    val node2Title: String? = null,
    val node2Content: String? = null,
    val node3Title: String? = null,
    val node3Content: String? = null,
)
