/*
 * Groups one sign-in day's reward entries; the list may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class WeekSignRewardMeta(
    val day: Int, //第几天签到
    val dayRewardDetailList: List<WeekSignItemBean>?,
)
