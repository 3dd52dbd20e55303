package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * 评论
 */
@Keep
data class MomentCommentItem(
    val nickname: String?,          // string,
    val content: String?,           // string,
    val checkMember: Boolean?,      // boolean,
    val beReplyUserNickname: String?,// string,
    val id: String?,                  // string,
    val type: Int?,             // integer($int32),
    val smallImage: String?,        // string,
    val halfImg: String? = null,    // string,
    val replyId: String? = null,    //  string,
    val readFlag: Int?,        // 已读状态 integer($int32)
    val publishTimestamp: Long?, // 发布时间戳 integer($int64)
    var emojiPictureUrl: String?,
    var publishing: Int?,
    var highlight: Int?,
    var eggId: Int? = null      // egg id
)
