/*
 * Nullable egg presence record; online state comes only from the status string.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 蛋 在线信息
 */
@Keep
data class GroupChatEggStatus(
    var eggId: String? = null,
    var eggUuid: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var status: String? = null,
    var description: String? = null,
) {
    /**
     * Case-sensitive match, so null or "Online" gives false.
     */
    fun isOnline(): Boolean {
        return status == "online"
    }
}
