/*
 * Describes a travel record for a multi-item list; itemType is worked out again from the mutable
 * type on every read. Only createTimestamp and type have no defaults, so every caller must pass
 * both.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class TravelDetailBean(
    val separateId: String = "",
    val healId: String? = null,
    val mood: String? = null,
    val emoji: String? = null,
    val brief: String? = null,
    val createTimestamp: Long?,
    val coverImg: String? = null,
    val eventCount: Int? = null,
    val totalMinute: Int? = null,
    val status: String? = null,
    val nextEventTimestamp: Long? = null,
    val nextEvent: TravelNextBean? = null,
    val list: List<TravelEventBean>? = null,
    var type: Int,
): MultiItemEntity {
    // type -1 is shown as item type -100, every other type as -98
    override val itemType: Int get() {
        return when(type) {
            -1-> -100
            else -> -98
        }
    }
}
