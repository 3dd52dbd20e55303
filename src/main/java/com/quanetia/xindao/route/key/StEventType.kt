package com.quanetia.xindao.route.key

/**
 * 事件类型
 */
object StEventType {

    /**
     * 唤醒
     */
    const val EVENT_LAUNCH = 1

    /**
     * 触达
     */
    const val EVENT_REACH = 2

    /**
     * 退出
     */
    const val EVENT_EXIT = 3

    /**
     * 白日梦互动
     */
    const val EVENT_INTERACT = 5

    /**
     * 白日梦评论
     */
    const val EVENT_COMMENT = 6

    /**
     * 用户个人主页
     */
    const val EVENT_USER_HOME = 7


    /**
     * 内容编辑
     */
    const val EVENT_EDIT = 8

    /**
     * 内容发布
     */
    const val EVENT_PUBLISH = 9


    /**
     * 虚拟音乐播放
     */
    const val EVENT_MUSIC = 10
}
