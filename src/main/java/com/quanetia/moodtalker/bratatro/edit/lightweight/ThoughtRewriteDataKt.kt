/*
 * Provides the string and plan helpers used by ThoughtRewriteData to pick cut points and classify
 * a change. Grapheme boundaries come from the platform character BreakIterator and are then
 * narrowed by extra checks for combining marks, zero-width joiners and regional-indicator pairs.
 * The boundary search helpers step one char at a time and test each candidate with
 * isGraphemeBoundary. The plan extensions read the prefix, removed, inserted and suffix spans to
 * pick ADD or REPLACE, or to signal that the change is better shown as a whole-sentence rewrite.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import java.text.BreakIterator
import java.util.Locale

/**
 * Passing the string's length returns length + 1, so callers must keep the index below the length;
 * likewise previousGraphemeBoundary(0) returns -1.
 */
internal fun String.nextGraphemeBoundary(index: Int): Int = graphemeBoundaryAtOrAfter(index + 1)

internal fun String.previousGraphemeBoundary(index: Int): Int = graphemeBoundaryAtOrBefore(index - 1)

/**
 * The index is returned unchanged if it is already a boundary, and the string's length is returned
 * if no boundary is found before it.
 */
internal fun String.graphemeBoundaryAtOrAfter(index: Int): Int {
    var boundary = index
    while (boundary < length && !isGraphemeBoundary(boundary)) {
        boundary += 1
    }
    return boundary
}

internal fun String.graphemeBoundaryAtOrBefore(index: Int): Int {
    var boundary = index
    while (boundary > 0 && !isGraphemeBoundary(boundary)) {
        boundary -= 1
    }
    return boundary
}

/**
 * Any change that removes text counts as REPLACE, even when nothing is inserted.
 */
internal fun ThoughtRewritePlan.inferredMode(): ThoughtRewriteMode = when {
    removed.isEmpty() && inserted.isNotEmpty() -> ThoughtRewriteMode.ADD
    else -> ThoughtRewriteMode.REPLACE
}

/**
 * True when the change covers both texts completely, with no unchanged text on either side.
 */
internal fun ThoughtRewritePlan.hasNoSharedContext(): Boolean =
    prefix.isEmpty() && suffix.isEmpty() && removed.isNotEmpty() && inserted.isNotEmpty()

/**
 * Checks every pair of start positions and stops at the first common run of minimumRunLength code
 * points; with the default of 2, "ab" against "xaby" returns true, while a single shared letter
 * does not.
 */
internal fun ThoughtRewritePlan.hasRetainedInteriorRun(minimumRunLength: Int = 2): Boolean {
    if (removed.isEmpty() || inserted.isEmpty()) return false
    val removedCodePoints = removed.toCodePointList()
    val insertedCodePoints = inserted.toCodePointList()
    for (removedStart in removedCodePoints.indices) {
        for (insertedStart in insertedCodePoints.indices) {
            var runLength = 0
            while (
                removedStart + runLength < removedCodePoints.size &&
                insertedStart + runLength < insertedCodePoints.size &&
                removedCodePoints[removedStart + runLength] == insertedCodePoints[insertedStart + runLength]
            ) {
                runLength += 1
                if (runLength >= minimumRunLength) return true
            }
        }
    }
    return false
}

internal fun String.isGraphemeBoundary(index: Int): Boolean {
    // An index between the two halves of a surrogate pair is never a boundary, and both ends of
    // the string always are.
    if (index !in 0..length || !isCodePointBoundary(index)) return false
    if (index == 0 || index == length) return true

    val iterator = BreakIterator.getCharacterInstance(Locale.ROOT)
    iterator.setText(this)
    // Both checks must agree: the platform iterator must allow the break and the extra rules must
    // not forbid it.
    return iterator.isBoundary(index) && !hasUnsafeExtendedGraphemeBreak(index)
}

/**
 * Returns false only when a low surrogate follows a high surrogate at the index.
 */
private fun String.isCodePointBoundary(index: Int): Boolean =
    index == 0 || index == length || !Character.isLowSurrogate(this[index]) || !Character.isHighSurrogate(this[index - 1])

// Catches breaks the platform BreakIterator may allow inside combining sequences, ZWJ sequences
// and regional-indicator pairs.
private fun String.hasUnsafeExtendedGraphemeBreak(index: Int): Boolean {
    // Callers pass an index strictly inside the string, so a code point exists on both sides.
    val previousCodePoint = codePointBefore(index)
    val nextCodePoint = codePointAt(index)

    if (
        isGraphemeExtension(nextCodePoint) ||
        previousCodePoint == ZERO_WIDTH_JOINER ||
        nextCodePoint == ZERO_WIDTH_JOINER
    ) {
        return true
    }

    if (!isRegionalIndicator(previousCodePoint) || !isRegionalIndicator(nextCodePoint)) {
        return false
    }

    // Counts the regional indicators directly before the index; an odd count means the break would
    // split a pair, so with two flags (four indicators) a break after the first indicator is
    // unsafe and one after the second is allowed.
    var regionalIndicatorRunLength = 0
    var currentIndex = index
    while (currentIndex > 0) {
        val codePoint = codePointBefore(currentIndex)
        if (!isRegionalIndicator(codePoint)) break
        regionalIndicatorRunLength += 1
        currentIndex -= Character.charCount(codePoint)
    }
    return regionalIndicatorRunLength % 2 == 1
}

private fun isGraphemeExtension(codePoint: Int): Boolean {
    // Matches the three combining-mark categories plus the listed code point ranges.
    val type = Character.getType(codePoint)
    return type == Character.NON_SPACING_MARK.toInt() ||
        type == Character.ENCLOSING_MARK.toInt() ||
        type == Character.COMBINING_SPACING_MARK.toInt() ||
        codePoint in 0xFE00..0xFE0F ||
        codePoint in 0xE0100..0xE01EF ||
        codePoint in 0x1F3FB..0x1F3FF ||
        codePoint in 0xE0020..0xE007F
}

private fun isRegionalIndicator(codePoint: Int): Boolean = codePoint in 0x1F1E6..0x1F1FF

private const val ZERO_WIDTH_JOINER = 0x200D

private fun String.toCodePointList(): List<Int> {
    // The string's length in chars is an upper bound on its number of code points.
    val codePoints = ArrayList<Int>(length)
    var index = 0
    while (index < length) {
        val codePoint = codePointAt(index)
        codePoints.add(codePoint)
        index += Character.charCount(codePoint)
    }
    return codePoints
}

/**
 * Expects index below the string's length; previousCodePointIndex likewise expects an index above
 * zero.
 */
internal fun String.nextCodePointIndex(index: Int): Int = index + Character.charCount(codePointAt(index))

internal fun String.previousCodePointIndex(index: Int): Int = index - Character.charCount(codePointBefore(index))
