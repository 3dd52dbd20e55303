package com.quanetia.util

object Constant {
    const val pageSize = 10

    /** Items left before the end of a list at which the next page is loaded. */
    const val preloadCount = 3

    /**
     * A broadcast receiver matches this action only if it uses the identical string.
     */
    const val ACTION_WIDGET_UPDATE = "com.quanetia.moodtalker.widget.UPDATE"

    const val INFO = "info"

    // 文章底部评论 TAG
    const val TAG_COMMENT_ABOTTOM = "ArticleBottom"

    // 文章首页评论 TAG
    const val TAG_COMMENT_AHOME = "ArticleHome"

    // 文章列表评论 TAG
    const val TAG_COMMENT_ALIST = "ArticleList"

    // 视频首页评论 TAG
    const val TAG_COMMENT_VHOME = "VideoHome"
}
