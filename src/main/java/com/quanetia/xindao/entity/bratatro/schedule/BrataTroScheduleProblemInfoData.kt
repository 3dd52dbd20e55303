package com.quanetia.xindao.entity.bratatro.schedule

import androidx.annotation.Keep

/**
 * 任务清单问题信息实体
 *
 * @param dayNum 第几天
 * @param planName 计划名称
 * @param dailyTopic 日主题
 * @param version 版本
 */
@Keep
data class BrataTroScheduleProblemInfoData(
    val dayNum: Int?,
    val planName: String?,
    val dailyTopic: String?,
    val version: String?,
)
