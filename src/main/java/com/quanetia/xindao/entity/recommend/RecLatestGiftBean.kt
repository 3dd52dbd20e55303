/*
 * Carries the latest gift entry. Unlike the other fields, receive is a non-null Int, so every
 * instance must be given one.
 */
package com.quanetia.xindao.entity.recommend

import androidx.annotation.Keep

@Keep
data class RecLatestGiftBean(
    val healId: String?,
    val eggId: String?,
    val eggName: String?,
    val eggIcon: String?,
    val packId: String?,
    val type: String?,
    val title: String?,
    val receive: Int,
    val unLockTime: Long?
)
