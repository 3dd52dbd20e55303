/*
 * Holds one daily task entry with its name, sort order, state and codes, each mutable and
 * nullable.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanDailyTaskItemBean(
    var taskName: String? = null,
    var sort: Int? = null,
    var state: Int? = null,
    var taskCode: String? = null,
    var healId: String? = null
)
