/*
 * Carries an emergency contact's phone number and an integer flag, and derives a masked number for
 * display.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Feature: 紧急联系人
 */
@Keep
data class EmergencyContactBean(
    val mobile: String?,
    val configured: Int?
) {
    /**
     * 手机号脱敏处理：138****1234
     */
    val maskedPhone: String
        get() {
            val phoneValue = mobile ?: return ""
            // An 11-digit 13812345678 gives 138****5678; a null mobile yields an empty string, and
            // values shorter than seven characters are returned unchanged.
            return if (phoneValue.length >= 7) {
                "${phoneValue.substring(0, 3)}****${phoneValue.substring(phoneValue.length - 4)}"
            } else {
                phoneValue
            }
        }
}
