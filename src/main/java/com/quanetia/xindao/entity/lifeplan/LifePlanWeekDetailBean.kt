/*
 * Holds one day's entry in a week: day number, topic, description, emoji, completion status and
 * time, node type and task progress.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field defaults to null; dailyTopic and version are fixed once built.
 */
@Keep
@StabilityInferred(parameters = 0)
data class LifePlanWeekDetailBean(
    var trajectoryEmoji: String? = null,
    var dayNum: Int? = null,
    var description: String? = null,
    val dailyTopic: String? = null,
    var completeStatus: Int? = null,
    var completeDate: Long? = null, //完成时间
    var nodeType: Int? = null,
    var taskProgress: Int? = null,
    val version: String? = null,
)
