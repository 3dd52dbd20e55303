/*
 * Holds a healId string together with integer cardId and type values.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindRetryBody(
    val healId: String,
    val cardId: Int,
    val type: Int
)
