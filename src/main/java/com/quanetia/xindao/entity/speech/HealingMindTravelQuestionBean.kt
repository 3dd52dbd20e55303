/*
 * Read-only record of one question level; HealingMindTravelBean's checks count its options list,
 * and a null list counts as zero options.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingMindTravelQuestionBean(

    val id: String? = null,

    // 恒星Id
    val interstellarId: String? = null,

    // 第几级问题
    val setNumber: Int? = null,

    // 深层问题
    val advancedQuestion: String? = null,

    val options: List<HealingMindTravelOptionBean>? = null,
)
