/*
 * Holds one read-mind session with optional text fields and an optional dialog list; isExpand is
 * the only field that can be reassigned, defaulting to false.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ReadMindSessionBean(
    val id: String,
    val cardImg: String,
    val word: String?,
    val wish: String?,
    val character: String?,
    val advantage: String?,
    val latest: String?,
    val dataList: List<ReadMindDialogBean>?,
    val newYearMindCard: Int? = 0,
    var isExpand: Boolean = false
)
