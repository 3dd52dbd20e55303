/*
 * Models one travel as a core proposition plus question sets and offers two completeness checks, a
 * stricter one and a lighter one; finalSummary and eggId are var, so they can change after
 * construction.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingMindTravelBean(
    // 恒星ID
    val id: String? = null,

    val healId: String? = null,

    // 核心命题
    val coreProposition: String? = null,

    // 最终总结
    var finalSummary: String? = null,

    val questionSets: List<HealingMindTravelQuestionBean>? = null,

    var eggId: String? = null,
) {

    /**
     * Needs at least four question sets, each with two or more options; a set whose options are
     * null counts as zero options, so the check returns false.
     */
    fun isOptionValidated(): Boolean {
        // 必须有四级问题
        if (questionSets.isNullOrEmpty() || questionSets.count() < 4) {
            return false
        }
        // 每个问题选项至少2个
        questionSets.forEach { q ->
            val options = q.options
            if ((options?.size ?: 0) < 2) {
                return false
            }
        }
        return true
    }

    /**
     * Looks only at the first question set, so later sets may still be empty; null or empty
     * questionSets gives size 0, so the check returns false.
     */
    fun isPropValidated(): Boolean {
        // 一级主题。选项至少2个
        return !coreProposition.isNullOrEmpty() && (questionSets?.firstOrNull()?.options?.size
            ?: 0) >= 2
    }
}
