/*
 * Draws a polyline through a list of points and reveals it from its start as a progress value
 * grows. initPoints sets the points and the radius, and showProgress sets the progress and
 * requests a redraw. onDraw rebuilds the path from scratch on every frame. With radius 0 it builds
 * one connected path. With a positive radius, each segment becomes its own subpath, shortened by
 * radius at both ends so it stops short of each point. Partial progress uses PathMeasure to cut a
 * leading piece of the path.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.floatDp
import kotlin.math.sqrt

class LineStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val lineWeight by lazy {
        resources.floatDp(3f)
    }

    private val lineColor: Int = 0xfffdde84.toInt()

    private val linePaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private val linePath by lazy {
        Path()
    }

    private val partPath by lazy {
        Path()
    }

    private val pathMeasure by lazy {
        // The path passed here is not relied on, because onDraw calls setPath on the rebuilt path
        // before measuring.
        PathMeasure(linePath, false)
    }

    private val pointArr = mutableListOf<PointF>()

    // 圆圈半径 0 表示按连线方式
    private var radius = 0f

    private var progress = 0f

    /**
     *  初始化绘制点
     */
    fun initPoints(points: List<PointF>?, radius: Float = 0f) {
        pointArr.clear()
        this.radius = radius
        // A null or empty list leaves no points, so onDraw draws nothing. The radius is still
        // updated. Nothing is invalidated here; the next showProgress call triggers the redraw.
        if (points.isNullOrEmpty()) return
        pointArr.addAll(points)
    }

    /**
     * 获取连线与小圆圈交点
     */
    private fun lineCirclePoint(index: Int, p: PointF) {
        // The last point has no successor and adds nothing. Example: p=(0,0), next=(30,40), radius
        // 5 gives dis 50, a start at (3,4) and an end at (27,36).
        val np = pointArr.getOrNull(index + 1) ?: return
        val offsetX = np.x - p.x
        val offsetY = np.y - p.y
        val dis = sqrt((offsetY * offsetY + offsetX * offsetX).toDouble())

        val x = (offsetX * radius / dis).toFloat() + p.x
        val y = (radius * offsetY / dis).toFloat() + p.y

        val sx = np.x - (offsetX * radius / dis).toFloat()
        val sy = np.y - (radius * offsetY / dis).toFloat()

        linePath.apply {
            moveTo(x, y)
            lineTo(sx, sy)
        }
    }

    /**
     * 全连线
     */
    private fun linePathPoint(index: Int, p: PointF) {
        // Index 0 starts the single continuous path, and each later point extends it.
        if (index == 0) {
            linePath.moveTo(p.x, p.y)
        } else {
            linePath.lineTo(p.x, p.y)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both paths are reset before the early return, so stale geometry is never reused.
        partPath.reset()
        linePath.reset()
        if (pointArr.size < 2 || progress <= 0f) return
        pointArr.forEachIndexed { index, p ->
            if (radius > 0f) {
                lineCirclePoint(index, p)
            } else {
                linePathPoint(index, p)
            }
        }
        linePaint.apply {
            color = lineColor
            strokeWidth = lineWeight
            style = Paint.Style.STROKE
        }
        // Only an exact 1f draws the path directly. Other positive values go through getSegment,
        // which pins the stop distance to the path length.
        if (progress == 1f) {
            canvas.drawPath(linePath, linePaint)
        } else {
            pathMeasure.apply {
                setPath(linePath, false)
                val distance = length * progress
                // With startWithMoveTo true, the extracted piece begins with its own moveTo in
                // partPath.
                getSegment(0f, distance, partPath, true)
            }
            canvas.drawPath(partPath, linePaint)
        }
    }

    /**
     * 展示进度
     */
    fun showProgress(pg: Float) {
        progress = pg
        invalidate()
    }

}
