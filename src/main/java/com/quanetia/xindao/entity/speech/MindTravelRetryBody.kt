/*
 * Holds a nullable interstellarId together with an integer retry type.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MindTravelRetryBody(
    val interstellarId: String?,
    val retryType: Int,
)
