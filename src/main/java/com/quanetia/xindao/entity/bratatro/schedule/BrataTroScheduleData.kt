package com.quanetia.xindao.entity.bratatro.schedule

import androidx.annotation.Keep

/**
 * 任务清单实体
 *
 * @param date 日期
 * @param taskList 任务清单列表
 * @param problemInfo 问题信息
 */
@Keep
data class BrataTroScheduleData(
    val date: String?,
    val taskList: List<BrataTroScheduleTaskItem>?,
    val problemInfo: BrataTroScheduleProblemInfoData?
)
