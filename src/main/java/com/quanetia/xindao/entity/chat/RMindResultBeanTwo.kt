package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming, so property names survive at runtime.
 */
@Keep
data class RMindResultBeanTwo(
    val nature: String, //本质
    val natureEnglish: String,//本质英文
    val unscramble: String, //解惑
    val suitable: String, //适合
    val fear: String, //恐惧
) {

}
