package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container that fades its children out towards the edges named by [setEdgePosition]
 * (flags: 1 top, 2 bottom, 4 left, 8 right) over the edge width, in px. With no edge or a width
 * of 0 it draws its children unchanged.
 */
open class EdgeTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var position = 0
    private var edgeWidth = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    fun setEdgePosition(position: Int, width: Float) {
        this.position = position
        setEdgeWidth(width)
    }

    fun setEdgeWidth(width: Float) {
        edgeWidth = width
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (position == 0 || edgeWidth <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        if (position and 1 != 0) fade(canvas, 0f, 0f, 0f, edgeWidth, 0f, 0f, w, edgeWidth)
        if (position and 2 != 0) fade(canvas, 0f, h, 0f, h - edgeWidth, 0f, h - edgeWidth, w, h)
        if (position and 4 != 0) fade(canvas, 0f, 0f, edgeWidth, 0f, 0f, 0f, edgeWidth, h)
        if (position and 8 != 0) fade(canvas, w, 0f, w - edgeWidth, 0f, w - edgeWidth, 0f, w, h)
        canvas.restoreToCount(layer)
    }

    /** Clears the band from (left, top) to (right, bottom): fully at (x0, y0), not at all at (x1, y1). */
    private fun fade(
        canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float,
        left: Float, top: Float, right: Float, bottom: Float,
    ) {
        paint.shader = LinearGradient(x0, y0, x1, y1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, paint)
    }
}
