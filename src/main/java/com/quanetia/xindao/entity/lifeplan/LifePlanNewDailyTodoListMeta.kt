package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * Every field defaults to null, so readers must null-check each one.
 */
@Keep
data class LifePlanNewDailyTodoListMeta(
    var eggId: Int? = null,
    var eggUid: String? = null,
    var planName: String? = null,
    var oneSentence: String? = null,
    var dailyTopic: String? = null,
    var taskTodoCompleteState: Int? = null,
    var taskProgress: Int? = null,
    var taskTodoList: List<LifePlanTodoItemBean>? = null,
)
