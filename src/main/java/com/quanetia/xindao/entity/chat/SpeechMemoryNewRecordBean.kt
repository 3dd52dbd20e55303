/*
 * Pairs a healId with a nullable list of MemoryStarUserListDetailsItemVO records.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class SpeechMemoryNewRecordBean(
    val healId: String,
    val memoryList: MutableList<MemoryStarUserListDetailsItemVO>?,
) {
}
