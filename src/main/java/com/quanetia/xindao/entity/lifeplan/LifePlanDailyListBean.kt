/*
 * Groups one plan's daily entries and summaries with its reward, day number and stage time range.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * Both lists default to null, not to empty lists.
 */
@Keep
data class LifePlanDailyListBean(

    var planName: String? = null,
    //小礼物
    var rewardLink: String? = null,
    var rewardContent: String? = null,

    var dayNum: Int? = null,
    var stageBeginTime: Long? = null,
    var stageEndTime: Long? = null,

    var planList: List<LifePlanDailyPlanBean>? = null,
    var summaryList: List<LifePlanDailySummaryBean>? = null

)
