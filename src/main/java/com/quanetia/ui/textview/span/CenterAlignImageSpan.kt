/*
 * Draws an image span centred between the line's top and bottom, and sizes the line from the
 * drawable height and the paint's font height; a null drawable throws at the !! in either method.
 */
package com.quanetia.ui.textview.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {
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
        val b: Drawable? = drawable
        canvas.save()
        // With top 0, bottom 50 and bounds.bottom 30, the image starts 10 px down.
        val transY = (bottom - top - b!!.bounds.bottom) / 2.0f + top
        canvas.translate(x, transY)
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d: Drawable? = drawable
        val rect: Rect = d!!.bounds
        if (null != fm) {
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight: Int = fmPaint.bottom - fmPaint.top
            val bDrawable: Int = rect.height() / 2
            val halfFontHeight: Int = fontHeight / 4
            // A 40 px drawable with a 20 px font gives ascent -25 and descent 15, which raises the
            // box by a quarter of the font height.
            val centerY: Int = bDrawable - halfFontHeight
            fm.ascent = -(bDrawable + halfFontHeight)
            fm.top = fm.ascent
            fm.bottom = centerY
            fm.descent = centerY
        }
        return rect.right
    }
}
