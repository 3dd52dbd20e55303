/*
 * One section of a three-paragraph bean, with a nullable subtitle and content.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingThreeParagraphItemBean constructor(
    val subtitle: String?,
    val content: String?
)
