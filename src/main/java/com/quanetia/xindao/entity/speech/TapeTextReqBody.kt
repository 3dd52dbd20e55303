/*
 * Carries a tape ID, task ID and integer status, all nullable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class TapeTextReqBody(
    val tapeId: String?,
    val taskId: String?,
    val status: Int?
)
