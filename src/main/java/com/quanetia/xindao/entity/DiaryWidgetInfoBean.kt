/*
 * Pairs nullable diary mood and status beans; @Keep exempts the class from code shrinking.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class DiaryWidgetInfoBean(
        val mood: DiaryMoodBean?,
        val status: DiaryStatusBean?,
)
