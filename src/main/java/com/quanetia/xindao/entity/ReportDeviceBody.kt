/*
 * Device-report request body; model and type default to "android", the other strings to empty.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class ReportDeviceBody(
    val uDeviceToken: String,
    val extraDeviceToken: String,
    val deviceModel: String = "android",
    val deviceType: String = "android",
    val phoneType: String = "",
    val platform: String = ""
)
