/*
 * Holds a total and a remaining count, each defaulting to null.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatBalance(
    var totalCount: Int? = null,
    var remainingCount: Int? = null,
)
