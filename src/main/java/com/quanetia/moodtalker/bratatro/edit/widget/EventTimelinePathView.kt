package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.getDp

/**
 * The line that joins the event-timeline nodes. Segment i runs from node i to node i + 1; the
 * last one runs on from the last node to the bottom of the view. Each segment is drawn as far
 * as its progress.
 */
class EventTimelinePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2E65A0")
        style = Paint.Style.STROKE
        strokeWidth = getDp(2f)
        strokeCap = Paint.Cap.ROUND
    }
    private val anchors = ArrayList<PointF>()
    private var progress = FloatArray(0)

    /** Node centres, relative to this view's origin; resets every segment to undrawn. */
    fun setNodeAnchors(points: List<PointF>) {
        anchors.clear()
        anchors.addAll(points)
        progress = FloatArray(points.size)
        invalidate()
    }

    fun resetProgress() {
        progress.fill(0f)
        invalidate()
    }

    /** Draws segment [index] over [duration] ms; returns when it is drawn. */
    suspend fun animateSegment(index: Int, duration: Long) {
        if (index !in progress.indices) return
        animateTimelineProgress(duration) { value ->
            progress[index] = value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        anchors.forEachIndexed { index, start ->
            val end = anchors.getOrNull(index + 1) ?: PointF(start.x, height.toFloat())
            val p = progress.getOrElse(index) { 0f }
            if (p <= 0f) return@forEachIndexed
            canvas.drawLine(start.x, start.y, start.x + (end.x - start.x) * p, start.y + (end.y - start.y) * p, paint)
        }
    }
}
