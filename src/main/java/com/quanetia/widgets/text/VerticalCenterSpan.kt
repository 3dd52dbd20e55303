/*
 * Draws a text range at a density-scaled size, with its baseline moved so the glyphs sit
 * vertically centered in the line; draw and getSize share one derived paint.
 */
package com.quanetia.widgets.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import com.quanetia.util.getDp

/**
 * Description 垂直居中
 *
 */
class VerticalCenterSpan(private val fontDip: Float) : ReplacementSpan() {

    /**
     * Copies the incoming paint so the caller's paint keeps its own size.
     */
    private fun getCustomTextPaint(srcPaint: Paint): TextPaint {
        val paint = TextPaint(srcPaint)
        paint.textSize = getDp(fontDip)
        return paint
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val txt = text!!.subSequence(start, end)
        val paintTxt = getCustomTextPaint(paint)
        // Example: top 0, bottom 40, y 30, ascent -20 and descent 5 put the text center at 22.5
        // and the box center at 20, so the baseline moves up 2.5 to 27.5.
        val fmPaint = paintTxt.fontMetricsInt
        // Shift the baseline so the text's center lines up with the center of the line box
        canvas.drawText(
            txt.toString(), x, y - ((fmPaint.descent + y + y + fmPaint.ascent)
                    / 2f - (bottom + top) / 2f), paintTxt
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val txt = text!!.subSequence(start, end)
        // Reports only the width, truncated to Int; fm is left unchanged, so line height still
        // comes from the surrounding text.
        return getCustomTextPaint(paint).measureText(txt.toString()).toInt()
    }
}
