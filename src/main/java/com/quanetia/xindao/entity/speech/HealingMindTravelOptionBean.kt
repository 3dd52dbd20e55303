/*
 * Mutable record of one answer option, tied to its question through questionId; every field starts
 * null and can be reassigned.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingMindTravelOptionBean(
    var id: String? = null,

    // 问题Id
    var questionId: String? = null,

    // 选项内容
    var optionText: String? = null,

    // emoji 选择
    var emoji: String? = null,

    // 揭示
    var revelation: String? = null,

    /**
     * 是否被选择
     */
    var chooseStatus: Int? = null
)
