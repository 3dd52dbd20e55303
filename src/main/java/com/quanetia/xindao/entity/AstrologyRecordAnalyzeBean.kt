/*
 * Groups one analysis result into its interpretation, suggestions and reminders, each of which may
 * be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class AstrologyRecordAnalyzeBean(
    // 分析内容
    val innerInterpretation: AstrologyRecordByStandBean?,
    // 个性化建议
    val personalizedSuggestions: List<AstrologyRecordSuggestBean>?,
    // 占卜提醒
    val reminders: List<AstrologyRecordSuggestBean>?,
)
