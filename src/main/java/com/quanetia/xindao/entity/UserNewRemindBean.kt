package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * Des:消息来源
 */
@Keep
data class UserNewRemindBean(
    val healRemind: UserHealRemindBean?,
)
