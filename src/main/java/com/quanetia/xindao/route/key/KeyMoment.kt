/*
 * Key names for the moment area under "moment@", mostly read timestamps and guide flags.
 * lastPublishTime adds "@" and an id, e.g. id "9" gives "moment@lastPublishTime@9", so each id
 * keeps its own timestamp key.
 */
package com.quanetia.xindao.route.key

/**
 * 驿站相关
 */
object KeyMoment {

    /**
     * Every member joins this prefix; all of them are plain val, so the strings are built when the
     * object is initialized rather than inlined.
     */
    private const val PRE = "moment@"

    /**
     *上次剧场与自己的互动时间
     */
    val lastMomentTime = "${PRE}lastMomentTime"

    /**
     *上次阅读提及消息的时间
     */
    val userReadMentionTime = "${PRE}userReadMentionTime"

    /**
     * 上次阅读最新发布消息，更新状态用的时间
     */
    val userHomeReadTime = "${PRE}userHomeReadTime"

    /**
     * 阅读驿站简介
     */
    val userDescGuide = "${PRE}userDescGuide"

    /**
     * 阅读驿站发布动态引导
     */
    val userPublishGuide = "${PRE}userPublishGuide"

    /**
     * 本地存的用户开启通知状态
     */
    val userPublishNotifyOpen = "${PRE}userPublishNotifyOpen"

    /**
     * 驿站新手引导点击大熊
     */
    val momentMedium = "${PRE}momentMedium"

    /**
     * 驿站新手引导点击狐狸
     */
    val momentSmallFox = "${PRE}momentSmallFox"

    /**
     * 驿站新手引导点击小鹿
     */
    val momentSmallDeer = "${PRE}momentSmallDeer"

    /**
     * 驿站新手引导点击小熊
     */
    val momentSmallBear = "${PRE}momentSmallBear"

    /**
     * 用户是否第一次点击剧场来唤醒大熊
     */
    val theaterClickGuide = "${PRE}theaterClickGuide"

    /**
     * 获取用户最后记录发布动态的时间戳
     */
    fun lastPublishTime(id: String) = "${PRE}lastPublishTime@${id}"
}
