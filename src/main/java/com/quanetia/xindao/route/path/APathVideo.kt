/*
 * Video routes plus a helper that opens the player, passing the article id, the video URL and an
 * integer parent value as extras.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.route.navigation

/**
 * 业务模块 - video - 路由列表
 */
object APathVideo {

    /**
     * The prefix is "/article", so video resolves to "/article/video".
     */
    private const val path = "/article"

    /**
     * 视频播放
     */
    const val video = "$path/video"

    /**
     * 评论页面
     */
    const val commentPage = "$path/comment_page"


    /**
     * 跳转到视频播放
     */
    fun jumpDetail(activity: Activity?, article: ArticleBean, path: Int = 0) {
        activity.navigation(video) {
            withString(Extras.EXTRAS_ARG, article.id)
            withString(Extras.EXTRAS_DATA, article.videoUrl)
            // Here path is the Int parameter (default 0), which shadows the string prefix
            // constant.
            withInt(Extras.EXTRAS_PARENT, path)
        }
    }
}
