/*
 * Pairs a psychology test id with the mind result being submitted.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SubmitRMindBody(
    val psychologyTestId: String,
    val mind: RMindNewBean,
)
