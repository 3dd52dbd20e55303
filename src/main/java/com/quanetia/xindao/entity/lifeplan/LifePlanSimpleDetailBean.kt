/*
 * Nullable plan fields, where dayNum alone defaults to 0 rather than null. hasOtherChapter is a
 * read-only Int, and week details nest as a list.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanSimpleDetailBean(
    var eggId: Int? = null,
    var weekTitles: List<String>? = null,
    var planName: String? = null,
    var dayNum: Int? = 0,
    val hasOtherChapter: Int? = null,
    var trajectoryInfoList: List<LifePlanWeekDetailBean>? = null
)
