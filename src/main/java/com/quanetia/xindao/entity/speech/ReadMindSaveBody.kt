/*
 * Holds a healId string together with integer cardId and newYearMindCard values.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindSaveBody(
    val healId: String,
    val cardId: Int,
    val newYearMindCard: Int
)
