/*
 * Holds a group chat's announcement with who last modified it and when.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatNoticeInfo(
    var id: Long? = null,
    var groupChatId: Long? = null,
    var announcement: String? = null,
    var modifyUser: String? = null,
    var modifyTime: Long? = null,
)
