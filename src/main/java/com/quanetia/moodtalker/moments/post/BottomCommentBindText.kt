/*
 * Fills the owning fragment's comment input with the given text.
 */
package com.quanetia.moodtalker.moments.post

internal class BottomCommentBindText(private val frag: BottomCommentFrag) {

    fun bindText(text: CharSequence) {
        // Replaces whatever the input held, rather than appending.
        frag.binding.etComment.setText(text)
    }
}
