package com.quanetia.moodtalker.record.report

import com.quanetia.xindao.entity.speech.HealingWeekReportMood

/**
 * True for null, empty, or when every entry's mood is null or empty.
 */
fun List<HealingWeekReportMood>?.isEmptyMood(): Boolean {
    return this?.find {
        false == it.mood.isNullOrEmpty()
    } == null
}
