package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.StarInfo

/**
 * 星象记录信息
 *
 */
@Keep
data class AstrologyRecordBean(

    var id: String? = null,

    val title: String? = null,

    val wordCloud: List<String>? = null,
    val memoryDimensionList: List<StarInfo>? = null,

    val timestamp: Long? = null,
    /** 是否显示日期 */
    var showDate: Boolean = false,

    val personalityDimensionVOList: List<AstrologyRecordDimensionBean>? = null,

    var analysisVO: AstrologyRecordAnalyzeBean? = null
) {
    /** 没有分析结果时视为未解锁 */
    fun isLocked() = analysisVO == null
}
