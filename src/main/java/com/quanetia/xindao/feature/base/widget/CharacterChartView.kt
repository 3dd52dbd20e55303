/*
 * Draws a five-axis radar chart: concentric rings, dashed spokes ending in dots, and a filled,
 * outlined pentagon for five scores. setCharacter stores the scores and an optional maximum, then
 * invalidates. onDraw recomputes the center and radius from the current size on every pass. It
 * then draws the rings, the spokes and finally the polygon, so the polygon sits on top. One shared
 * Paint is reused, so each drawing step sets its own color, width, style and path effect before
 * drawing.
 */
package com.quanetia.xindao.feature.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.floatDp
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class CharacterChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val dotWidth = resources.floatDp(3f)  // 圆点的宽度
    private val outWidth = resources.floatDp(1.4f)    // 外圈宽度
    private val borderWidth = resources.floatDp(1f)  // 图形轮廓宽度
    private val lineWidth = resources.floatDp(0.5f)  // 线的宽度
    private val dotRadius = dotWidth / 2

    private val lineColor = 0xff95bdf9.toInt()    // 线和小圆点颜色
    private val chartColor = 0xff3175ff.toInt()  // 图形轮廓颜色
    private val mapColor = 0x660e64ff  // 图形填充颜色

    private val chartPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val chartPath by lazy { Path() }
    private val dashEffect by lazy {
        // Dash pattern is outWidth drawn, then lineWidth gap, repeated along each spoke.
        DashPathEffect(floatArrayOf(outWidth, lineWidth), 0F)
    }

    private var centerX = 0F
    private var centerY = 0F
    private var realRadius = 0F
    /**
     * Fraction of realRadius that any nonzero score reaches at minimum; the default is 0.36.
     */
    private var minRadius = 0.36F
    private var circleOffset = 0F
    private var maxScore = 150
    /**
     * Always exactly five scores, one per axis, with index 0 at the top.
     */
    private val chartArr = IntArray(5)

    private fun drawChart(canvas: Canvas?) {
        canvas ?: return

        chartPath.reset()
        var sx = 0F
        var sy = 0F
        var ex: Float
        var ey: Float

        for (i in 0 until 5) {
            // Steps of 72 degrees starting at -90. With y growing downward, axis 0 points up and
            // the rest follow clockwise: -90, -18, 54, 126, 198.
            val angle = (i * 360 / 5) - 90
            var chartPercent = chartArr.getOrNull(i) ?: 0
            // Values above maxScore are capped at maxScore; values below zero are not clamped.
            chartPercent = chartPercent.coerceAtMost(maxScore)
            val per = chartPercent.toFloat() / maxScore
            // A nonzero score maps into minRadius..1 of realRadius. For example, 75 of 150 gives
            // per 0.5, so offset is realRadius*(0.36+0.64*0.5) = 0.68*realRadius. Zero collapses
            // to the center instead of to minRadius.
            val offset = when (chartPercent) {
                0 -> 0F
                else -> realRadius * (minRadius + (1 - minRadius) * per)
            }
            val xx = centerX + offset * cos(angle * Math.PI / 180).toFloat()
            val yy = centerY + offset * sin(angle * Math.PI / 180).toFloat()

            when (i) {
                0 -> {
                    sx = xx
                    sy = yy
                    chartPath.moveTo(xx, yy)
                }
                4 -> {
                    ex = xx
                    ey = yy

                    chartPath.lineTo(ex, ey)
                    // Returns to the saved first vertex so the outline closes.
                    chartPath.lineTo(sx, sy)
                }
                else -> chartPath.lineTo(xx, yy)
            }
        }

        chartPaint.color = mapColor
        // Fill first, then stroke the same path, so the border is drawn over the fill.
        chartPaint.strokeWidth = 0F
        chartPaint.style = Paint.Style.FILL
        chartPaint.pathEffect = null
        canvas.drawPath(chartPath, chartPaint)

        chartPaint.color = chartColor
        chartPaint.strokeWidth = borderWidth
        chartPaint.style = Paint.Style.STROKE
        chartPaint.pathEffect = null
        canvas.drawPath(chartPath, chartPaint)
    }

    private fun drawDustPoint(canvas: Canvas?) {
        canvas ?: return

        for (i in 0 until 5) {
            val angle = (i * 360 / 5) - 90
            // Spokes always reach the full realRadius, whatever the scores are.
            val xx = centerX + realRadius * cos(angle * Math.PI / 180)
            val yy = centerY + realRadius * sin(angle * Math.PI / 180)

            // 中心到小圆点的虚线
            chartPaint.apply {
                color = lineColor
                strokeWidth = lineWidth
                style = Paint.Style.STROKE
                pathEffect = dashEffect
            }
            canvas.drawLine(centerX, centerY, xx.toFloat(), yy.toFloat(), chartPaint)

            // 小圆点
            chartPaint.apply {
                color = lineColor
                strokeWidth = 0F
                style = Paint.Style.FILL
                pathEffect = null
            }
            canvas.drawCircle(xx.toFloat(), yy.toFloat(), dotRadius, chartPaint)
        }
    }

    private fun drawLineCircle(canvas: Canvas?) {
        canvas ?: return

        for (i in 1..4) {
            chartPaint.apply {
                color = lineColor
                // The fourth ring lies at realRadius and gets the thicker outer width.
                strokeWidth = if (i == 4) outWidth else lineWidth
                style = Paint.Style.STROKE
                pathEffect = null
            }
            canvas.drawCircle(centerX, centerY, i * circleOffset, chartPaint)
        }
    }

    private fun initRadius() {
        centerX = width / 2F
        centerY = height / 2F
        // Half the shorter side, inset by dotRadius so the outer dots are not clipped along that
        // side.
        realRadius = min(height, width) / 2F - dotRadius
        // Rings are spaced at quarters of realRadius.
        circleOffset = realRadius / 4
    }

    fun setCharacter(chart: IntArray?, maxScore: Int? = null) {
        if (maxScore != null) {
            this.maxScore = maxScore
        }
        for (i in chartArr.indices) {
            // Copies at most five values; a null or short array fills the rest with 0, and extra
            // entries are ignored.
            chartArr[i] = chart?.getOrNull(i) ?: 0
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Skips drawing until layout has given the view a size.
        if (max(height, width) <= 0) return
        initRadius()
        drawLineCircle(canvas)
        drawDustPoint(canvas)
        drawChart(canvas)
    }

    /**
     * 设置最小百分比
     */
    fun setMinRadius(percent: Float) {
        // Does not invalidate, so the new value shows on the next redraw.
        minRadius = percent
    }
}
