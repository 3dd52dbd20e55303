/*
 * Holds one plan chapter: names, completion status and time, sort order, description and image.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * Every field but completeTime is nullable and defaults to null; completeTime defaults to 0.
 */
@Keep
data class LifePlanChapterBean(
    var chapterId: Long? = null,

    var planCode: String? = null,

    //计划名字
    var planName: String? = null,

    var chapterName: String? = null,

    //完成状态
    var completeStatus: String? = null,

    //排序
    var orderNum: Int? = null,

    //说明
    var chapterDescription: String? = null,
    //计划图片
    var planImg: String? = null,
    //完成时间
    var completeTime: Long = 0
)
