/*
 * Carries one group message record with a nested body and mention list; every property is a
 * nullable var that defaults to null.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class IMGroupMessage(
    var uuid: String? = null,
    var avatar: String? = null,
    var groupId: String? = null,
    var messageId: String? = null,
    var memberId: String? = null,
    var msgTimeStamp: Long? = null,
    var msgBody: IMMessageBody? = null,
    var groupAtInfo: List<IMGroupAtInfo>? = null,
    var cloudCustomData: String? = null,
    var status: Int? = null,
    var preHasMore: Int? = null,
    var hasMore: Int? = null
)
