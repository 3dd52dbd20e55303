/*
 * Holds one postcard comment as parsed by Gson, where msgId is filled from either a "msgId" or an
 * "articleId" key, and exposes its integer flag codes as booleans. changeLike flips the like state
 * in place, so clickLiked, likeCounter and change are the only fields that can be reassigned.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * desc   : 明信片评论
 */
@Keep
@StabilityInferred(parameters = 0)
data class PostcardComment(
    /**
     * 点赞状态 1.已点赞 2.未点赞
     */
    var clickLiked: Int? = null,

    /**
     * 评论内容
     */
    val content: String? = null,

    /**
     * 评论时间
     */
    val createdAt: Long? = null,

    /**
     * 头像
     */
    val headImg: String? = null,

    /**
     * 身份
     */
    val level: String? = null,

    /**
     * 点赞数
     */
    var likeCounter: Int = 0,

    /**
     * 明信片评论id
     */
    val id: String? = null,

    /**
     * 明信片id
     */
    @SerializedName(value = "msgId", alternate = ["articleId"])
    val msgId: String? = null,

    /**
     * 被回复用户昵称
     */
    val sourceUserName: String? = null,

    /**
     * （被）回复者的uuid
     */
    val sourceUuid: String? = null,

    /**
     * 评论内容类型 1.评论
     */
    val type: Int? = null,

    /**
     * 评论用户昵称
     */
    val userName: String? = null,

    /**
     * 评论用户的uuid
     */
    val userUuid: String? = null,

    /**
     * 是否是作者 1.是
     */
    val authorFlag: Int = 0,

    val bulletScreen: Int? = null,

    /**
     * 是否是vip
     */
    val checkMember: Boolean = false,

    /**
     * 性别
     */
    val sex: Int = 1,

    /**
     * 是否刚改过状态
     */
    var change: Boolean = false,
) {
    /**
     * 是否是作者
     */
    fun isAuthor() = authorFlag == 1

    /**
     * 是否是主评论
     */
    fun isComment() = type == 1

    /**
     * 是否点过赞
     */
    fun isLike() = clickLiked == 1

    /**
     * 点赞或取消点赞
     */
    fun changeLike() {
        // Only clickLiked == 1 counts as liked; 2, null or any other value takes the else branch
        // and becomes a like.
        if (isLike()) {
            clickLiked = 2
            // The floor keeps the count from going negative, e.g. a liked comment with likeCounter
            // 0 stays at 0 after unliking.
            likeCounter = (likeCounter - 1).coerceAtLeast(0)
        } else {
            clickLiked = 1
            likeCounter += 1
        }
        // Set after every toggle, in either direction.
        change = true
    }
}
