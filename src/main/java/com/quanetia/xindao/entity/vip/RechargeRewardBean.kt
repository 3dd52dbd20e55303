/*
 * Holds one reward's image, count text and name; any field may be null.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep

@Keep
data class RechargeRewardBean(
    val img: String?,
    val num: String?,
    val name: String?,
)
