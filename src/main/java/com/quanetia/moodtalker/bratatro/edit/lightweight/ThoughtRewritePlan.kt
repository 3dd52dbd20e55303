/*
 * Holds a rewrite's mode, both texts, their split pieces and highlight ranges for each text, which
 * default to empty.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

data class ThoughtRewritePlan(
    val mode: ThoughtRewriteMode,
    val originalText: String,
    val revisedText: String,
    val prefix: String,
    val removed: String,
    val inserted: String,
    val suffix: String,
    val originalHighlightRanges: List<IntRange> = emptyList(),
    val revisedHighlightRanges: List<IntRange> = emptyList(),
)
