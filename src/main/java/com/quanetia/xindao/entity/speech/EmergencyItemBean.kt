/*
 * Describes one emergency notification entry with a name, type, phone number and a mutable
 * notified flag; the masked phone is recomputed on every read.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Feature: 紧急联系人
 * 功能描述: 紧急联系人数据
 */
@Keep
data class EmergencyItemBean(
    val notifierName: String?,
    val notifyType: String?,
    val mobile: String?,
    var notified: Int?
) {
    /**
     * 手机号脱敏处理：138****1234
     */
    val maskedPhone: String
        get() {
            val phoneValue = mobile ?: return ""
            // Only the first three and last four characters are kept, so 13812345678 becomes
            // 138****5678.
            return if (phoneValue.length >= 7) {
                "${phoneValue.substring(0, 3)}****${phoneValue.substring(phoneValue.length - 4)}"
            } else {
                phoneValue
            }
        }
}
