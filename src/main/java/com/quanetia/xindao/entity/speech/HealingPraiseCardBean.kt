/*
 * Praise card data: a word list that can be replaced after construction, plus one sentence.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingPraiseCardBean(
    var words: List<String>?,
    val sentence: String?,
)
