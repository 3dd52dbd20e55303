/*
 * Holds a nullable interstellarId together with a nullable option id.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MindTravelSubmitBody(
    val interstellarId: String?,
    val optionId: String?,
)
