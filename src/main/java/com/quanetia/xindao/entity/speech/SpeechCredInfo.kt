/*
 * Holds a temporary secret id, secret key and token, all three required and non-null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechCredInfo(
    val tmpSecretId: String,
    val tmpSecretKey: String,
    val token: String
)
