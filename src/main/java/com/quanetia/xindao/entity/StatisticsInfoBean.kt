/*
 * Holds one statistics event and turns it into a short-keyed string map that leaves out empty
 * fields.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class StatisticsInfoBean(
    val eventType: Int,
    val requestId: String = "",
    val itemType: String = "",
    val itemId: String = "",
    val itemPos: String = "",
    // 客户端事件类型
    val actionType: String = "",
    val targetUserId: String = ""
) {
    /**
     * Builds a new map on every read, with eventType always present under "e"; for example,
     * eventType 3 with only itemId "x" set gives {e=3, i=x}.
     */
    val toMap: HashMap<String, String>
        get() = HashMap<String, String>().apply {
            put("e", eventType.toString())
            if (requestId.isNotEmpty()) put("r", requestId)
            if (itemPos.isNotEmpty()) put("p", itemPos)
            if (itemType.isNotEmpty()) put("it", itemType)
            if (itemId.isNotEmpty()) put("i", itemId)
            if (actionType.isNotEmpty()) put("a", actionType)
            if (targetUserId.isNotEmpty()) put("tu", targetUserId)
        }
}
