/*
 * Reveals a TextView's text a character at a time by clipping drawing to the layout's selection
 * outline. setVisibleCharacters splits the text into user-perceived character boundaries with
 * BreakIterator, recomputing them only when the text differs from the cached copy. It then clamps
 * the count and snaps it down to a boundary. onDraw asks the layout for the selection path up to
 * that boundary and clips super.onDraw to it. Until a layout exists, a partial reveal draws no
 * text.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView
import java.text.BreakIterator

class GoalRevealTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    private val clip = Path()
    private val characterBoundaries = mutableListOf<Int>()
    private var cachedText = ""

    private var visibleCharacters = 0
    private var visibleBoundary = 0

    fun setVisibleCharacters(value: Int) {
        if (cachedText != text.toString()) {
            cachedText = text.toString()
            characterBoundaries.clear()
            val iterator = BreakIterator.getCharacterInstance()
            iterator.setText(cachedText)
            // The list starts at 0 and ends at the text length; for example, "ab" gives [0, 1, 2].
            characterBoundaries += 0
            var next = iterator.next()
            while (next != BreakIterator.DONE) {
                characterBoundaries += next
                next = iterator.next()
            }
        }
        visibleCharacters = value.coerceIn(0, characterBoundaries.lastOrNull() ?: 0)
        // Last character boundary not past the visible count, so no character is cut in half.
        visibleBoundary = characterBoundaries.lastOrNull { it <= visibleCharacters } ?: 0
        clip.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            super.onDraw(canvas)
            return
        }
        if (visibleCharacters <= 0) return
        val layout = layout ?: return
        if (visibleCharacters >= text.length) {
            super.onDraw(canvas)
            return
        }
        clip.reset()
        layout.getSelectionPath(0, visibleBoundary, clip)
        // The selection path is in layout coordinates. The offset moves it to where super.onDraw
        // places the text, past the padding.
        clip.offset(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
