/*
 * Draws a filled shape whose top edge runs from diagonalHeight down on the left side up to the
 * top-right corner. It then strokes a shorter line along that slope, inset horizontally from both
 * ends. All of the geometry is rebuilt from the current size on every draw.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.floatDp

class DiagonalBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val bgColor = 0xFFCEE7FD.toInt()
    private val lineColor = 0xFF999999.toInt()
    private val diagonalHeight = resources.floatDp(49F)
    private val horWidth = resources.floatDp(29F)
    private val lineWidth = resources.floatDp(2F)

    private val bgPath = Path()
    private val bgPaint = Paint()

    init {
        bgPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path object is reused between draws, so it is cleared before being rebuilt.
        bgPath.reset()
        bgPath.moveTo(0F, diagonalHeight)
        bgPath.lineTo(width.toFloat(), 0F)
        bgPath.lineTo(width.toFloat(), height.toFloat())
        bgPath.lineTo(0F, height.toFloat())
        bgPath.close()
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = bgColor
        canvas.drawPath(bgPath, bgPaint)

        // One Paint serves both passes, so its style and color are switched for the stroke.
        bgPaint.strokeWidth = lineWidth
        bgPaint.style = Paint.Style.STROKE
        bgPaint.color = lineColor
        // endY is the slope's height at horWidth from the right edge, so the line lies on the
        // diagonal. For example, width 300, diagonalHeight 49 and horWidth 29 (in pixels) give
        // endY ≈ 4.74 and a line from (29, 44.26) to (271, 4.74).
        val endY = diagonalHeight * horWidth / width
        canvas.drawLine(horWidth, diagonalHeight - endY, width - horWidth, endY, bgPaint)
    }
}
