/*
 * Carries one day's mood data and derives a Chinese weekday label from dayOfWeek each time week is
 * read.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechReqMoodItemBean(
    var pleasureScore: Int?,
    val day: String?,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    var icon: String?,
    val healId: String? = null
) {

    val week: String // 周几
        get() = when (dayOfWeek) {
            // Maps 1 (Monday) through 7 (Sunday); null or any other value, such as 0, gives an
            // empty label.
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            7 -> "周日"
            else -> ""
        }

}
