/*
 * Pairs a healId with a nullable list of MemoryStarMergeVO items.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class SpeechMemoryNewLightUpBean(
    val healId: String,
    val starMergeList: MutableList<MemoryStarMergeVO>?,
) {
}
