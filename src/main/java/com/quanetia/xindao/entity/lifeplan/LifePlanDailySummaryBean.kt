/*
 * Holds one summary text with its timestamp and stage number, all nullable.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanDailySummaryBean(
    var summaryTime: Long? = null,
    var summaryInfo: String? = null,
    var stageNum: Int? = null
)
