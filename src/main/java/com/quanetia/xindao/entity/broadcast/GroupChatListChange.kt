/*
 * Batch of group messages, empty by default; addOnBottom stays null unless set.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
/**
 * "列表变化"
 */
data class GroupChatListChange(var list: List<IMGroupMessage> = emptyList(), var addOnBottom: Boolean? = null)
