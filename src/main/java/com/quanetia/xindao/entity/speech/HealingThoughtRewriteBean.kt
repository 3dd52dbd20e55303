/*
 * One rewrite of a negative thought: the method, the original thought and the rewritten thought,
 * each nullable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class  HealingThoughtRewriteBean constructor(
    // 负面想法改写方式
    val method: String? = null,
    // 原来的负面想法
    val original: String? = null,
    // 改写后的客观想法
    val rewrite: String? = null
)
