/*
 * Holds the moment routes and opens a post's detail page directly through ARouter, without passing
 * an Activity.
 */
package com.quanetia.xindao.route.path

import com.alibaba.android.arouter.launcher.ARouter

object APathMoment {
    private const val path = "/moment"

    // 初始化
    const val init = "$path/init"

    // 首页
    const val homeFrag = "$path/homeFrag"

    // 朋友圈管理页面
    const val circle = "$path/circle"

    // 帖子广播列表
    const val broadcast = "$path/broadcast"

    // 动态详情，支持评论在内
    const val detail = "$path/detail"

    // @列表
    const val mention = "$path/mention"

    // 小剧场房间
    const val theaterRoom = "$path/theaterRoom"

    //全局剧情箱
    const val storyDetail = "$path/storyDetail"
    const val storyHistory = "$path/storyHistory"

    fun jumpMomentDetail(
        postId: String?,
        commentId: String? = null,
        replyId: String? = null,
        highlight: Int? = null, //评论高亮样式，默认为0
        canComment: Boolean = true
    ) {
        // A null or empty postId opens nothing.
        if (postId.isNullOrEmpty()) return
        // postId is sent as 'extras_arg', and commentId and replyId as 'extras_data' and
        // 'extras_append' even when null. highlight is sent as 'extras_style', with null becoming
        // 0, and canComment as 'extras_mark'.
        ARouter.getInstance().build(detail)
            .withString("extras_arg", postId)
            .withString("extras_data", commentId)
            .withString("extras_append", replyId)
            .withInt("extras_style", highlight ?: 0)
            .withBoolean("extras_mark", canComment)
            .navigation()
    }
}
