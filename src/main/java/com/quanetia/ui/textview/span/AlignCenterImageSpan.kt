/*
 * Draws an image span vertically centred in a fixed lineHeight, and sizes the line from the
 * drawable height and the paint's font height.
 */
package com.quanetia.ui.textview.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class AlignCenterImageSpan(
    drawable: Drawable,
    lineHeight: Int
) : ImageSpan(drawable) {
    private val lineHeight: Int = lineHeight
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val dS = drawable
        canvas.save()
        // With lineHeight 60 and bounds.bottom 40, the image is drawn 10 px below top.
        val transY = (lineHeight - dS.bounds.bottom) / 2.0f + top
        canvas.translate(x, transY)
        dS.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d: Drawable = drawable
        val rect: Rect = d.bounds
        if (null != fm) {
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight: Int = fmPaint.bottom - fmPaint.top
            val bDrawable: Int = rect.height() / 2
            // halfFontHeight is a quarter of the font height; a 40 px drawable with a 20 px font
            // gives ascent -25 and descent 15, so the 40 px box is shifted up by 5.
            val halfFontHeight: Int = fontHeight / 4
            val centerY: Int = bDrawable - halfFontHeight
            fm.ascent = -(bDrawable + halfFontHeight)
            fm.top = fm.ascent
            fm.bottom = centerY
            fm.descent = centerY
        }
        return rect.right
    }
}
