/*
 * Holds one memory record: only type and mergeNum are required, other fields may be null, and var
 * fields can change after construction. showEggId returns the first comma-separated part of
 * eggIdStr, so "a,b" gives "a".
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class MemoryMetaBean(
    val id: String?,
    val healId: String?,
    val type: String,
    val emoji: String?,
    val title: String?,
    val content: String?,
    var bottlingStatus: Int?,
    var delayAnim: Boolean?,

    var eggId: String?,
    var eggIdStr: String?,
    var albumUrl: String?,
    var albumStatus: Int?,
    var memoryType: Int?,
    var memoryDealStatus: Int?,
    var inheritStatus: Int?,
    var level: Int?,

    var createdAt: Long?,
    var updatedAt: Long?,

    val mergeNum: Int,
    val image: String?,
    val createdTime: Long?,
) {

    // First entry of the comma-separated eggIdStr
    val showEggId: String? get() = eggIdStr?.split(",")?.firstOrNull()
}
