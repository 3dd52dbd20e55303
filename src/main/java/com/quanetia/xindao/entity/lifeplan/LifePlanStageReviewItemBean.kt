/*
 * Carries one day's review entry, where every field may be null except the show flag, which
 * defaults to false.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanStageReviewItemBean(
    var dayNum: Int? = null,
    var dailyTopic: String? = null,
    var oneSentence: String? = null,
    var summaryEmoji: String? = null,
    var summary: String? = null,
    var completionTime: Long? = null,
    var show: Boolean = false
)
