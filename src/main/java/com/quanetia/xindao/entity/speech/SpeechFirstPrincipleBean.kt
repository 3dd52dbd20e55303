/*
 * Holds nullable surficial and bottom texts plus a keyword list.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechFirstPrincipleBean(
    val surficial: String?,
    val bottom: String?,
    val keyword: List<String>?
)
