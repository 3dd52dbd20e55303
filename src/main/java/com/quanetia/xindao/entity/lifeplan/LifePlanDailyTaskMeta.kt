package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * @Path：com.quanetia.xindao.entity.lifeplan
 */
@Keep
data class LifePlanDailyTaskMeta(
    var planName: String? = null,
    var dailyTopic: String? = null,
    var oneSentence: String? = null,
    var taskList: MutableList<LifePlanDailyTaskItemBean>? = null,
    var taskTodoList:MutableList<LifePlanTodoItemBean>? = null,
    var morningAudioVo: LifePlanTapeBean? = null,
    var nightAudioVo: LifePlanTapeBean? = null,
    var stageNum:Int? = null
)
