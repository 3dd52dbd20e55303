/*
 * Sets the fragment's currentIndex to the value fixed at construction and ignores the index passed
 * in.
 */
package com.quanetia.moodtalker.record

private class IndexSelectionHandler(
    private val frag: MemoryListFrag,
    private val selected: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        frag.currentIndex = selected
    }
}
