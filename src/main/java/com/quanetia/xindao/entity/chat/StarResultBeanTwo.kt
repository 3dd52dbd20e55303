/*
 * Immutable holder of two title-and-content text pairs plus two further strings, none of them
 * nullable.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class StarResultBeanTwo(
    val consciousTitle: String,
    val consciousContent: String,
    val situationTitle: String,
    val situationContent: String,
    val suitable: String,
    val fear: String
)
