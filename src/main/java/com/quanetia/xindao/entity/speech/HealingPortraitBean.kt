/*
 * Holds one portrait's state and derives its completion and two optional display texts from it.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingPortraitBean(
    val questionId: String? = null,
    val status: Int? = null,
    val portraitIndex: Int = 0,
    val portraitStep: Int = 0,
    val finalImageUrl: String? = null,
    val imageUrl: String? = null,
    val highlightImageUrl: String? = null,
    val twoSentences: List<String>? = null,
    val titleUrl: String? = null,
    val bodyUrl: String? = null
) {
    /**
     * A null status or any value other than 1 counts as not completed.
     */
    fun isCompleted(): Boolean = status == PORTRAIT_STATUS_COMPLETED

    /**
     * Gives the first sentence, or null when the list is missing, has no such entry, or the entry
     * is blank; the bottom-left text does the same for the second entry.
     */
    fun getDisplayTopRightText(): String? =
        twoSentences?.getOrNull(0)?.takeIf { !it.isNullOrBlank() }

    fun getDisplayBottomLeftText(): String? =
        twoSentences?.getOrNull(1)?.takeIf { !it.isNullOrBlank() }

    companion object {
        const val PORTRAIT_STATUS_COMPLETED = 1

        val PORTRAIT_INDEX_RANGE: IntRange = 1..7
        const val PORTRAIT_TOTAL_STEPS = 7
    }
}
