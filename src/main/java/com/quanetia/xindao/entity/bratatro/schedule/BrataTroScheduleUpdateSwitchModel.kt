package com.quanetia.xindao.entity.bratatro.schedule

import androidx.annotation.Keep

/**
 * 开关状态更新实体
 *
 * @param id ID
 * @param switchStatus 开关状态
 */
@Keep
data class BrataTroScheduleUpdateSwitchModel(
    val id: Int?,
    val switchStatus: Int
)
