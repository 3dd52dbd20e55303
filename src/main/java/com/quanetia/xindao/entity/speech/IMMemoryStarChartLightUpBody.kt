/*
 * Message body pairing a healId with a list of MemoryStarMergeVO entries; both may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.MemoryStarMergeVO

@Keep
data class IMMemoryStarChartLightUpBody(
    val healId: String? = null,
    val starMergeList: List<MemoryStarMergeVO>? = null
)
