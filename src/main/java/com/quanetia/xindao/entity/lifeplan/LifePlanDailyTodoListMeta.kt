package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Path：com.quanetia.xindao.entity.lifeplan
 */
@Keep
data class LifePlanDailyTodoListMeta(
    val dailyTopic: String? = null,
    var dayNum: Int? = null,
    var version: String? = null,
    var planName: String? = null,
    var taskTodoCompleteState:Int? = null,
    var taskTodoList: MutableList<LifePlanTodoItemBean>? = null
): Serializable
