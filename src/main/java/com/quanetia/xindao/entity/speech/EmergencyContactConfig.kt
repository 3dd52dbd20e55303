package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Feature: 紧急联系人配置
 */
@Keep
data class EmergencyContactConfig(
    val guardianReminder: String?,
    val functionDesc: String?,
    val warmTip: String?,
    val psychHotline: String?
)
