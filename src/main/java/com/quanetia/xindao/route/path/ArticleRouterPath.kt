/*
 * Gathers the article routes under one base path and opens the video page through
 * navigateForResult. Callers get the page by path, with extras built by the code, instead of
 * building the request themselves.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.route.navigateForResult

object ArticleRouterPath {

    private const val articleBasePath = "/article"

    /**
     * 视频详情（所有地方都这里跳转视频播放页）
     */
    const val videoPath = articleBasePath + "/video"

    /**
     * 评论对话页面
     */
    const val commentPagePath = articleBasePath + "/comment_page"

    /**
     * The article's id and videoUrl go in as strings; parent goes in as extras_parent and is 0
     * when the caller omits it.
     */
    fun jumpVideo(activity: Activity?, article: ArticleBean, parent: Int = 0) {
        activity.navigateForResult(path = videoPath, extras = {
            withString("extras_arg", article.id)
            withString("extras_data", article.videoUrl)
            withInt("extras_parent", parent)
        })
    }
}
