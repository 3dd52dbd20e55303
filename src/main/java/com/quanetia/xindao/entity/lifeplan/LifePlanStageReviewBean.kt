/*
 * Carries one plan stage's number, time span, week topic, plan name and nullable list of per-day
 * review items.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanStageReviewBean(
    var stageNum: Int? = null,
    var stageBeginTime: Long? = null,
    var stageEndTime: Long? = null,
    var weekTopic: String? = null,
    var planName: String? = null,
    var dayInfos: List<LifePlanStageReviewItemBean>? = null
)
