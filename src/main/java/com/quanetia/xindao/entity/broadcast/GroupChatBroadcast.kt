/*
 * Holds one group chat broadcast's id, time text, title, content and voice string, all nullable.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatBroadcast(
    var id: Long? = null,
    var timeStr: String? = null,
    var title: String? = null,
    var content: String? = null,
    var voice: String? = null,
)
