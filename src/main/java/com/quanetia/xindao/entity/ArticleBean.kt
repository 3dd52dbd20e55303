package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * @Description 文章对象
 */
@Keep
data class ArticleBean(
    var id: String,
    // 标题
    val title: String? = null,
    // 文本详情【pc】
    val longContent: String? = null,
    // 文本详情【APP】
    val recommendText: String? = null,
    // 是否在当前用户点赞： 1是 0否
    var liked: Int = 0,
    // 总点赞数
    var likeCounter: Int = 0,
    // 音频链接
    val videoUrl: String? = null,
    // 印章icon
    val stampIcon: String? = null,
    // 头图地址
    val headerImg: String? = null,
    // 发布时间 毫秒
    val publishDate: Long? = null,
    // 推荐时间 毫秒
    val recommendDate: Long? = null,
    // 总回复数
    var replyCounter: Int = 0,
    // 是否点赞过  true 是，false 否
    var likeChange: Boolean? = null,
    // 是否关注（收藏）过 true 是，false 否
    var collectChange: Boolean? = null
) {
    /**
     * Only exactly 1 counts as liked. 0, and any other value the server might send, reads as not
     * liked, so keep liked and isLiked in step when toggling.
     */
    val isLiked: Boolean get() = liked == 1
}
