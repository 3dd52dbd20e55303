/*
 * Holds one post's detail data: text, reply and like counts, author, media, place, replies and the
 * users who liked it. Every field has a default, so an instance can be built from only the values
 * that are present. The like state is stored as an integer flag and read through a derived
 * boolean.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.user.UserInfoBean

/**
 * @Desc 树洞/回复详情实体
 */
@Keep
data class PostDetailBean(
    // 动态id
    var momentId: String? = null,
    // 动态内容
    val content: String = "",
    // 回复数量
    var replyCounter: Int = 0,
    // 点赞数量
    var likeCounter: Int = 0,
    // 发布时间
    val publishTimestamp: Long? = null,
    // 动态类型
    val type: Int? = null,
    // 内容类型
    val contentType: Int? = null,
    // 是否点赞，1 为已点赞
    var clickLiked: Int = 0,
    // 用户信息
    val user: UserInfoBean? = null,
    // 小气泡
    val eggVO: EggModelBean? = null,
    // 动态气泡内图片
    val pictures: List<PictureEntity>? = null,
    // 动态下回复列表
    val comments: List<MomentCommentItem>? = null,
    // 贴内语音
    val voice: MomentVoiceBean? = null,
    // 位置
    var placeVO: MomentPlaceBean? = null,
    // 贴内未回复气泡ID集合
    var noReplyEggs: MutableList<String>? = null,
    // 动态点赞用户列表
    var likedUsers: MutableList<LikedUserBean>? = null,
    // 是否过期
    val expired: Int? = null,
) {
    /**
     * Worked out from clickLiked on each read, so only 1 gives true and 0 or any other number
     * gives false. It is declared in the class body, not the constructor, so equals, copy and
     * toString leave it out.
     */
    val liked get() = clickLiked == 1
}
