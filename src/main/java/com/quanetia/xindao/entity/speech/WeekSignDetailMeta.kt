/*
 * Pairs an optional list of mood strings with an optional list of WeekSignRewardMeta entries.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class WeekSignDetailMeta(
    val moods: List<String>?,
    val rewards: List<WeekSignRewardMeta>?
)
