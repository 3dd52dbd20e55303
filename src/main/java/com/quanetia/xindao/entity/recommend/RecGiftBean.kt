/*
 * Carries one recommended gift pack. Every field is nullable, and receive is the only var, so it
 * can change after construction.
 */
package com.quanetia.xindao.entity.recommend

import androidx.annotation.Keep

@Keep
data class RecGiftBean(
    val packId: String?,
    var receive: Int?,
    val unLockTime: Long?,
    val type: String?,
    val eggId: String?,
    val title: String?,
    val waitingContent: String?,
    val defaultWaitingContent: String?,
    val brief: String?,
    val img: String?,
    val url: String?
)
