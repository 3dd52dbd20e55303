package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Feature: 紧急联系人
 * 功能描述: 紧急联系人
 */
@Keep
data class EmergencyContactBody(
    val mobile: String
)
