/*
 * A text background span that draws, under each line's text, either a dotted sine wave or a
 * round-capped straight line, optionally centred within the line. One shared `Paint` is
 * reconfigured on each `drawBackground` call, so later changes to the public properties take
 * effect on the next draw.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan
import androidx.annotation.Px
import com.quanetia.util.getDp

class WaveLineBackgroundSpan(
    var waveColor: Int,
    var stroke: Float,
    var center: Boolean = false,
    var isWave: Boolean = true,
    var offsetY: Float = getDp(4).toFloat(),
    var lineHeight: Float = stroke
) : LineBackgroundSpan {

    val wavePaint: Paint = Paint().apply {
        color = waveColor
        style = Paint.Style.STROKE
        strokeWidth = stroke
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
        // The colour is reapplied on every draw so that reassigning `waveColor` after construction
        // still takes effect.
        wavePaint.color = waveColor
        val txt = text.subSequence(start, end).toString()
        // Width is measured with the text's own paint over this line's characters only.
        val txtWidth = paint.measureText(txt).toInt()
        var nStart = left
        if (center) {
            // Shifts the start by half the unused width; for example, a 300 px line with 200 px of
            // text starts 50 px in.
            nStart += ((right - left) - txtWidth) / 2
        }
        if (isWave) {
            // The stroke width is reset in each branch because the paint is shared between both
            // modes.
            wavePaint.strokeWidth = stroke
            val amplitude = getDp(2) // 振幅
            val frequency = getDp(2) // 频率
            for (x in nStart until nStart + txtWidth) {
                // The phase comes from the absolute x position, so the wave shape depends on where
                // the text sits; the offset is truncated toward zero when drawn.
                val y = (amplitude * Math.sin((x.toFloat() / frequency).toDouble()))
                canvas.drawPoint(x.toFloat(), baseline + y.toInt() + offsetY, wavePaint)
            }
        } else {
            wavePaint.strokeWidth = lineHeight
            // The round cap stays on the shared paint after this, so later wave points are also
            // drawn with a round cap.
            wavePaint.strokeCap = Paint.Cap.ROUND
            canvas.drawLine(
                nStart.toFloat(),
                baseline + offsetY,
                (nStart + txtWidth).toFloat(),
                baseline + offsetY,
                wavePaint
            )
        }
    }
}
