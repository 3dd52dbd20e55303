/*
 * Holds one weekly healing report: title, content, word-cloud entries, moods, duration totals, and
 * the ids of the neighbouring weeks' reports for stepping between weeks.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Description    : 静养周报
 *
 * */
@Keep
data class HealingWeekReportDetail(
    /**主键id: 为空时表示生成中*/
    val id: String?,
    /**周报标题*/
    val title: String? = null,
    /**周报内容*/
    val content: String? = null,
    /**周报开始时间戳*/
    val weeklyStartTimestamp: Long? = null,
    /**词云内容*/
    val wordCloudsList: List<String>? = null,
    /**心情数据列表*/
    val moodList: List<HealingWeekReportMood>? = null,
    /**累计静养时长*/
    val totalHealTime: Int? = null,
    /**单日最久时长*/
    val maxHealTime: Int? = null,
    /**情绪最高日列表*/
    val heightMoodList: List<String>? = null,
    /**上一周周报id*/
    val preWeeklyId: String? = null,
    /**下一周周报id*/
    val nextWeeklyId: String? = null
) {
    /**
     * Both a null and an empty id count as still generating, so a report with an empty-string id
     * also reads as in progress.
     */
    fun isGenerating(): Boolean = id.isNullOrEmpty()
}
