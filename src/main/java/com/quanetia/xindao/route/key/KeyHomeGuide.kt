/*
 * Key names for home guides and feature prompts, each built as "homeGuide@" plus the property
 * name, e.g. "homeGuide@featureMemory".
 */
package com.quanetia.xindao.route.key

object KeyHomeGuide {

    /**
     * Unlike most groups, the members here are plain val, not const, so they are read through the
     * object at run time rather than inlined.
     */
    private const val PRE = "homeGuide@"

    /**
     * 蛋洞穿越指引
     */
    val guideReadMind = "${PRE}guideReadMind"

    /**
     * 一周心情
     */
    val guideWeekMood = "${PRE}guideWeekMood"

    /**
     * 伙伴房间
     */
    val guideMemory = "${PRE}guideMemory"

    /**
     * 广告弹窗推送上一次已读时间戳
     */
    val advertisePop = "${PRE}advertisePop"

    /**
     * 小时记录页新功能引导
     */
    val featureRecord = "${PRE}featureRecord"

    /**
     * 三年一见新功能引导
     */
    val featureMemory = "${PRE}featureMemory"
}
