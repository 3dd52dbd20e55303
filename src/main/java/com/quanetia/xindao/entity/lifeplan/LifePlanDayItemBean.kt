package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * Every parameter has a default, so it builds with no arguments; only isAnimated is non-null.
 */
@Keep
data class LifePlanDayItemBean(
    // 任务id
    val id: Int? = 0,

    // 任务内容
    val content: String? = null,

    // 任务类型
    val type: Int? = 0,

    // 任务code
    var taskCode: String? = null,

    var checkType: Int? = 0,

    // 执行时间
    val time: String? = "",

    var isAnimated: Boolean = false,

    // 早安语
    var morningAudioVo: LifePlanTapeBean? = null,

    // 晚安语
    var nightAudioVo: LifePlanTapeBean? = null,

    var stageNum: Int? = null,

    val taskTodoList: List<LifePlanTodoItemBean>? = null,

    var healId: String? = null
)
