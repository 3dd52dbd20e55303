/*
 * Holds one day's review entry; every field is read-only except the show flag, which defaults to
 * false.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanDailyReviewData(
    val dayNum: Int?,
    val oneSentence: String?,
    val time: Long?,
    val summaryInfo: String?,
    val icon: String,
    var show: Boolean = false
)
