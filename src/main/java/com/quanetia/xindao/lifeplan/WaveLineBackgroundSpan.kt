/*
 * Line background span that draws a wavy dotted underline below each text line, one point per
 * pixel column from left across the measured text width.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan
import androidx.annotation.Px
import kotlin.math.sin

// 水波纹高亮
class WaveLineBackgroundSpan(var waveColor: Int) : LineBackgroundSpan {
    
    /**
     * waveColor is read only when this paint is built, so assigning waveColor later does not
     * recolor the wave.
     */
    val wavePaint = Paint().apply {
        color = waveColor
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        @Px left: Int,
        @Px right: Int,
        @Px top: Int,
        @Px baseline: Int,
        @Px bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val textWidth = paint.measureText(text.subSequence(start, end).toString()).toInt()
        
        // 绘制下划波纹
        for (x in left until (left + textWidth)) {
            // sin(x/2.0)*3 is truncated, so the offset stays within -2..2 and y within
            // baseline+3..baseline+7; x=0 gives baseline+5.
            val y = baseline + (sin(x / 2.0) * 3).toInt() + 5
            // Columns past right are clamped onto the right edge rather than skipped.
            canvas.drawPoint(x.toFloat().coerceAtMost(right.toFloat()), y.toFloat(), wavePaint)
        }
    }
}
