package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanTodoListItemBean(
    var todoTaskId: Int? = null,
)
