/*
 * Describes one plan by code, name and keywords, with its situations, display wall and weekly
 * growth trajectory.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * All fields are mutable and nullable.
 */
@Keep
data class LifePlanDetailBean(

    var chapterId: Long? = 0,

    // 计划code
    var planCode: String? = null,

    // 关键词
    var keywords: String? = null,

    // 计划名称
    var planName: String? = null,

    var situationList: List<LifePlanSituationBean>? = null,

    // 展示墙
    var displayWall: List<LifePlanDisplayWallBean>? = null,

    // 成长轨迹
    var growthTrajectoryInfoList: List<LifePlanWeekDetailBean>? = null
)
