/*
 * Theater detail model whose userReplied property derives reply status from type and messages.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class TheaterDetailBean(
    val id: String? = null,
    var messages: List<TheaterMessageBean>? = null,
    val publishTime: Long? = null,
    val replyable: Boolean? = null,
    val topAvatars: List<TheaterTopAvatar>? = null,
    val pendingReplyList: List<TheaterWaitingEggBean>? = null,
    val type: Int? = null
) {
    /**
     * Type 2 always counts as replied; otherwise any message where isUserSend is true decides, and
     * null messages gives false.
     */
    val userReplied: Boolean //判断用户是否回复过了
        get() = if (this.type == 2) true else messages?.any { it.isUserSend() } ?: false
}
