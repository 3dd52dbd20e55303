/*
 * Holds one comment with its like state and nested replies; changeLike toggles clickLiked and
 * likeCounter together and sets change.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import com.quanetia.xindao.entity.user.UserInfoBean

@Keep
data class PostCommentBean(
    val momentId: String,
    val id: String,
    val type: Int,
    var replyCounter: Int,
    var likeCounter: Int,
    var clickLiked: Int,
    val content: String?,
    val beReplyUser: UserInfoBean?,
    val user: UserInfoBean?,
    val createdAt: Long,
    var replyList: MutableList<PostCommentBean>?,
    var change: Boolean
) {
    fun changeLike() {
        if (liked) {
            clickLiked = 0
            // The count floors at zero, so unliking with likeCounter 0 leaves it at 0.
            likeCounter = (likeCounter - 1).coerceAtLeast(0)
        } else {
            clickLiked = 1
            likeCounter++
        }
        change = true
    }

    /**
     * Any clickLiked value other than 1, such as 2, reads as not liked.
     */
    val liked get() = clickLiked == 1

    val userName get() = user?.nickName
}
