/*
 * Fills a translucent rounded rectangle clipped to a pie wedge, which covers the share of progress
 * that is not yet done. onDraw rebuilds the clip path on every draw from the view size and the
 * current progress. setProgress and setStyleColor store their value and call invalidate, so the
 * view draws again.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.util.floatDp

/**
 * 扇形
 */
@StabilityInferred(parameters = 0)
class SectorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var progress: Float = 0f
    /**
     * Black at alpha 0x99, about 60% opaque.
     */
    private var prColor: Int = 0x99000000.toInt()
    /**
     * progress is read as a share of this value.
     */
    private var max = 100f

    private val prPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private val round: Float by lazy {
        resources.floatDp(15f)
    }

    /**
     * The rect and path are reused on every draw, so onDraw makes no new objects.
     */
    private val rRectf by lazy { RectF() }
    private val clipPath by lazy { Path() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rRectf.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.moveTo(rRectf.centerX(), rRectf.centerY())
        clipPath.lineTo(rRectf.right, rRectf.centerY())
        // The radius is 0.8 of the width, which reaches past the corners of a square view.
        val dis = rRectf.width() * 0.8f
        // The arc starts at the top, and its negative sweep runs counterclockwise. With progress
        // 25 of 100 the sweep is -270, so three quarters are covered and only the twelve-to-three
        // o'clock quarter stays clear. Progress equal to max gives a sweep of 0.
        clipPath.addArc(
            rRectf.centerX() - dis,
            rRectf.centerY() - dis,
            rRectf.centerX() + dis,
            rRectf.centerY() + dis,
            -90f,
            progress * 360f / max - 360,
        )
        clipPath.lineTo(rRectf.centerX(), rRectf.centerY())
        // Only the wedge inside the clip receives the fill that follows.
        canvas.clipPath(clipPath)

        prPaint.color = prColor
        prPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(rRectf, round, round, prPaint)
    }

    fun setProgress(pg: Float) {
        progress = pg
        invalidate()
    }

    fun setStyleColor(color: Int) {
        prColor = color
        invalidate()
    }

}
