/*
 * Exposes what a span needs from its host text view: redraw, text, measured size, padding and
 * scrolling.
 */
package com.quanetia.ui.textview.span

import android.view.View

interface IRichTextView {

    fun postInvalidateSpan()

    val text: CharSequence

    /**
     * textview测量的高度
     */
    val height: Int

    val width: Int

    val paddingLeft: Int

    val paddingRight: Int

    val scrollOffset: Int

    val scrollView: View
}
