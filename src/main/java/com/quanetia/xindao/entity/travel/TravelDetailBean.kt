package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep
import listitem.ItemTypeProvider

/**
 * Only createTimestamp and type have no defaults and must be passed. Because type is var, the list
 * item type can change after construction.
 */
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
):ItemTypeProvider {
    // type -1 is shown as item type -100, every other type as -98
    override fun getItemType(): Int {
        return when(type) {
            -1-> -100
            else -> -98
        }
    }
}
