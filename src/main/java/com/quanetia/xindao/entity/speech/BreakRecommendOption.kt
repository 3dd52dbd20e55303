package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * A topic offered when the user wants to end a talk.
 */
@Keep
data class BreakRecommendOption(val content: String? = null, val emoji: String? = null)
