package com.quanetia.xindao.entity.bratatro.schedule

import androidx.annotation.Keep

/**
 * 任务清单项目实体
 *
 * @param id ID
 * @param name 标题
 * @param time 时间
 * @param timeStr 时间文本
 * @param description 描述
 * @param type 类型
 * @param executionStatus 执行状态
 * @param switchStatus 开关状态
 * @param image 图片
 * @param tapeId 磁带Id
 * @param letterId 星星信Id
 * @param actionCardId 动作卡片Id
 * @param weeklyId 周记Id
 * @param moodImgUrl 心情Url
 * @param eggUid 砸蛋Id
 * @param status 状态
 */
@Keep
data class BrataTroScheduleTaskItem(
    val id: Int? = null,
    val name: String? = null,
    val time: Long? = null,
    val timeStr: String? = null,
    val description: String,
    val type: String,
    val executionStatus: Int? = null,
    val switchStatus: Int? = null,
    val image: String? = null,
    val tapeId: String? = null,
    val letterId: String? = null,
    val actionCardId: String? = null,
    val weeklyId: String? = null,
    val moodImgUrl: String? = null,
    val eggUid: String? = null,
    val status: Int? = null
)
