/*
 * Holds a healId and a nullable MemoryMetaBean list; the two mutable fields stay null until
 * assigned.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.MemoryMetaBean

@Keep
data class SpeechMemoryArrBean(
    val healId: String,
    val memoryVOList: List<MemoryMetaBean>?,
    var memorySlotStatus: Int? = null,
    var memoryTypeList: List<Int>? = null
)
