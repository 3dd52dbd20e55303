/*
 * Defines action type codes as the strings "1" through "6", one per action, so callers pass text
 * rather than numbers.
 */
package com.quanetia.xindao.route.key

object StActionType {

    /**
     * 曝光
     */
    const val ACTION_SHOW = "1"

    /**
     * 进入详情
     */
    const val ACTION_DETAIL = "2"

    /**
     * 被点赞
     */
    const val ACTION_LIKE = "3"

    /**
     * 被关注
     */
    const val ACTION_FOLLOW = "4"

    /**
     * 被收藏
     */
    const val ACTION_COLLECT = "5"

    /**
     * 进入个人主页
     */
    const val ACTION_USERHOME = "6"
}
