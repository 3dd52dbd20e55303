package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean

/**
 * @Desc 回复我的消息列表的数据实体
 */
@Keep
data class ReplyMeListItem(
    val momentVO: PostDetailBean?,
    val commentVO: MomentCommentItem?,
    val eggVO: EggModelBean?,
    val momentId: String?,
    val commentId: String?,
    val type: Int?,
    var readFlag: Int?,
    val publishTimestamp: Long?,
    val eggNewAvatar: String?,
)
