/*
 * Pairs a surface title and content with an inner title and content, all nullable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingInnerOuterBean(
    val surfaceTitle: String?,

    val surfaceContent: String?,

    val innerTitle: String?,

    val innerContent: String?

)
