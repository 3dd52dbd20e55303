/*
 * Holds one sign-in reward entry; only status can change after creation.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class WeekSignItemBean(
    val id: String,
    val signType: Int,
    val rewardType: Int,
    val rewardNum: Int,
    var status: Int,
)
