/*
 * Draws a strikethrough line of chosen width and color across each line of spanned text, sized to
 * that line's text and placed at the vertical middle of its glyphs.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class ThickStrikethroughSpan(
    private val strokeWidth: Float = 3f,
    private val color: Int = Color.RED
) : LineBackgroundSpan {

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int, right: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence,
        start: Int, end: Int,
        lineNumber: Int
    ) {
        // The passed paint is copied for measuring so the text paint stays unchanged.
        val textPaint = Paint(paint)
        // The width covers only this line's characters start to end. Ascent is negative, so a
        // baseline of 100 with ascent -30 and descent 8 gives a middle of 100 + (-22)/2 = 89.
        val width = textPaint.measureText(text, start, end)

        // 计算文字中间位置（y坐标）
        val textMiddleY = baseline + (textPaint.descent() + textPaint.ascent()) / 2

        val strikethroughPaint = Paint().apply {
            this.color = this@ThickStrikethroughSpan.color
            this.strokeWidth = this@ThickStrikethroughSpan.strokeWidth
        }

        // 绘制加粗删除线
        canvas.drawLine(left.toFloat(), textMiddleY, left.toFloat() + width, textMiddleY, strikethroughPaint)
    }
}
