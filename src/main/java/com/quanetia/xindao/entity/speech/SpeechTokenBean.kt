/*
 * Bundles a credentials object with an app id; neither may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechTokenBean(
    val credentials: SpeechCredInfo,
    val appId: String
)
