/*
 * Compares an original and a revised sentence and splits the change into an unchanged prefix, a
 * removed span, an inserted span and an unchanged suffix, packaged as a ThoughtRewritePlan with a
 * mode. The public resolve() picks the route: identical texts, an explicit REWRITE, a
 * caller-supplied changed-range hint checked by resolveHint(), or a diff computed by
 * inferSingleSpan(). Every split point is kept on a grapheme boundary in both texts, so a combined
 * character or emoji is never cut in half. An explicit mode is kept only when it fits the computed
 * span; otherwise the mode is inferred or the whole sentence is treated as rewritten.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

data class ThoughtRewriteData(
    val originalText: String,
    val revisedText: String,
    val mode: ThoughtRewriteMode? = null,
    val originalChangedRange: IntRange? = null,
    val originalHighlightRanges: List<IntRange> = emptyList(),
    val revisedHighlightRanges: List<IntRange> = emptyList(),
) {
    /**
     * ADD is honoured only for a pure insertion and REPLACE only when something was removed; a
     * null result tells the caller to infer the mode instead.
     */
    private fun compatibleExplicitMode(removed: String, inserted: String): ThoughtRewriteMode? = when (mode) {
        ThoughtRewriteMode.ADD -> ThoughtRewriteMode.ADD.takeIf { removed.isEmpty() && inserted.isNotEmpty() }
        ThoughtRewriteMode.REPLACE -> ThoughtRewriteMode.REPLACE.takeIf { removed.isNotEmpty() }
        ThoughtRewriteMode.REWRITE, ThoughtRewriteMode.UNCHANGED, null -> null
    }

    private fun inferSingleSpan(): ThoughtRewritePlan {
        var prefixEnd = 0
        // Walks forward one code point at a time while both texts agree, so the index never stops
        // between the two halves of a surrogate pair.
        while (prefixEnd < originalText.length && prefixEnd < revisedText.length) {
            val codePoint = originalText.codePointAt(prefixEnd)
            if (codePoint != revisedText.codePointAt(prefixEnd)) break
            prefixEnd += Character.charCount(codePoint)
        }
        // Backs the prefix off until the cut is a grapheme boundary in both texts, so a shared
        // base letter whose accent changed moves into the changed span.
        while (
            prefixEnd > 0 &&
            (
                !originalText.isGraphemeBoundary(prefixEnd) ||
                    !revisedText.isGraphemeBoundary(prefixEnd)
                )
        ) {
            prefixEnd = originalText.previousCodePointIndex(prefixEnd)
        }

        var originalSuffixStart = originalText.length
        var revisedSuffixStart = revisedText.length
        // Scans backward for a common suffix but never past prefixEnd, so prefix and suffix cannot
        // overlap; for "cat" and "cart" the prefix is "ca", only "t" matches, and the result is
        // removed "" with inserted "r".
        while (originalSuffixStart > prefixEnd && revisedSuffixStart > prefixEnd) {
            val originalCodePoint = originalText.codePointBefore(originalSuffixStart)
            val revisedCodePoint = revisedText.codePointBefore(revisedSuffixStart)
            if (originalCodePoint != revisedCodePoint) break
            originalSuffixStart -= Character.charCount(originalCodePoint)
            revisedSuffixStart -= Character.charCount(revisedCodePoint)
        }
        // Moving the suffix start forward only shrinks the shared suffix, which stays valid until
        // both cut points are grapheme boundaries.
        while (
            originalSuffixStart < originalText.length &&
            revisedSuffixStart < revisedText.length &&
            (
                !originalText.isGraphemeBoundary(originalSuffixStart) ||
                    !revisedText.isGraphemeBoundary(revisedSuffixStart)
                )
        ) {
            originalSuffixStart = originalText.nextCodePointIndex(originalSuffixStart)
            revisedSuffixStart = revisedText.nextCodePointIndex(revisedSuffixStart)
        }

        return ThoughtRewritePlan(
            ThoughtRewriteMode.UNCHANGED,
            originalText,
            revisedText,
            originalText.substring(0, prefixEnd),
            originalText.substring(prefixEnd, originalSuffixStart),
            revisedText.substring(prefixEnd, revisedSuffixStart),
            originalText.substring(originalSuffixStart),
            originalHighlightRanges,
            revisedHighlightRanges,
        )
    }

    // Widens the hinted range to grapheme boundaries until the untouched prefix and suffix
    // also line up on grapheme boundaries in the revised text.
    private fun resolveHint(): ThoughtRewritePlan? {
        val hint = originalChangedRange ?: return null
        val hintStart = hint.first
        // An empty range such as 3..2 is read as an insertion point at 3; any other empty range,
        // or one ending past the text, rejects the hint.
        val hintEndExclusive = when {
            hint.isEmpty() && hint.last == hintStart - 1 -> hintStart
            hint.isEmpty() -> return null
            hint.last >= originalText.length -> return null
            else -> hint.last + 1
        }
        if (hintStart !in 0..originalText.length || hintStart > hintEndExclusive || hintEndExclusive > originalText.length) return null

        // Snaps the hint outward to grapheme boundaries in the original before checking it against
        // the revised text.
        var prefixEnd = originalText.graphemeBoundaryAtOrBefore(hintStart)
        var suffixStart = originalText.graphemeBoundaryAtOrAfter(hintEndExclusive)
        // Each pass either returns a plan, returns null, or moves a cut point that is not a
        // boundary in the revised text one grapheme outward, so the loop stops once a boundary is
        // found or the cut reaches the start or end of the text.
        do {
            val prefix = originalText.substring(0, prefixEnd)
            val suffix = originalText.substring(suffixStart)
            // The hint is only accepted if all text outside it is unchanged.
            if (!revisedText.startsWith(prefix) || !revisedText.endsWith(suffix)) {
                return null
            }

            val revisedPrefixEnd = prefix.length
            val revisedSuffixStart = revisedText.length - suffix.length
            if (revisedPrefixEnd + suffix.length > revisedText.length) return null
            val revisedPrefixIsBoundary = revisedText.isGraphemeBoundary(revisedPrefixEnd)
            val revisedSuffixIsBoundary = revisedText.isGraphemeBoundary(revisedSuffixStart)
            if (revisedPrefixIsBoundary && revisedSuffixIsBoundary) {
                return ThoughtRewritePlan(
                    ThoughtRewriteMode.UNCHANGED,
                    originalText,
                    revisedText,
                    prefix,
                    originalText.substring(prefixEnd, suffixStart),
                    revisedText.substring(revisedPrefixEnd, revisedSuffixStart),
                    suffix,
                    originalHighlightRanges,
                    revisedHighlightRanges,
                )
            }
            if (!revisedPrefixIsBoundary && prefixEnd > 0) {
                prefixEnd = originalText.previousGraphemeBoundary(prefixEnd)
            } else if (!revisedPrefixIsBoundary) {
                return null
            }
            if (!revisedSuffixIsBoundary && suffixStart < originalText.length) {
                suffixStart = originalText.nextGraphemeBoundary(suffixStart)
            } else if (!revisedSuffixIsBoundary) {
                return null
            }
        } while (true)
    }

    /**
     * The whole of each text becomes the changed span, with empty prefix and suffix.
     */
    private fun wholeSentencePlan(resolvedMode: ThoughtRewriteMode): ThoughtRewritePlan =
        ThoughtRewritePlan(
            resolvedMode,
            originalText,
            revisedText,
            "",
            originalText,
            revisedText,
            "",
            originalHighlightRanges,
            revisedHighlightRanges,
        )

    fun resolve(): ThoughtRewritePlan {
        // Identical texts put everything into the prefix, with empty removed, inserted and suffix
        // spans.
        if (originalText == revisedText) {
            return ThoughtRewritePlan(
                ThoughtRewriteMode.UNCHANGED,
                originalText,
                revisedText,
                originalText,
                "",
                "",
                "",
                originalHighlightRanges,
                revisedHighlightRanges,
            )
        }

        if (mode == ThoughtRewriteMode.REWRITE) {
            return wholeSentencePlan(ThoughtRewriteMode.REWRITE)
        }

        // A usable hint wins over the computed diff.
        val hintedPlan = resolveHint()
        if (hintedPlan != null) {
            val requestedMode = compatibleExplicitMode(hintedPlan.removed, hintedPlan.inserted)
            return hintedPlan.copy(mode = requestedMode ?: hintedPlan.inferredMode())
        }

        val inferredPlan = inferSingleSpan()
        val requestedMode = compatibleExplicitMode(inferredPlan.removed, inferredPlan.inserted)
        if (requestedMode != null) return inferredPlan.copy(mode = requestedMode)
        return if (inferredPlan.hasNoSharedContext() || inferredPlan.hasRetainedInteriorRun()) {
            wholeSentencePlan(ThoughtRewriteMode.REWRITE)
        } else {
            inferredPlan.copy(mode = inferredPlan.inferredMode())
        }
    }
}
