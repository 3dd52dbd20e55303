/*
 * Holds chosen mood strings, an image string and text, with optional eggUid.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class DiaryMoodBean(
    val moodList: List<String>?,//选中的心情列表
    val eggImg: String?,
    val content: String?,
    val eggUid: String? = null,
)
