/*
 * Group chat record; every field defaults to null, so any subset of fields can be supplied.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
/**
 * 群聊信息
 */
data class GroupChatInfo(
    var id: Long? = null,
    val name: String? = null,
    val status: String? = null,
    val announcement: String? = null, //公告
    var togetherDays: Int? = null,
    var doNotDisturb: Int?=null,
)
