/*
 * Pairs an integer id with a word text that may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class WordBean(
    val id: Int,
    val word: String?,
)
