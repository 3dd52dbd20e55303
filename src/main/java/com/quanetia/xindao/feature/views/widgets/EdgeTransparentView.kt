package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose children fade out towards the chosen edges over [edgeWidth] pixels.
 * The position is a set of flags: 1 top, 2 bottom, 4 left, 8 right. A width of 0 draws the
 * children as they are.
 */
open class EdgeTransparentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var edgePosition = TOP or BOTTOM
    private var edgeWidth = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        setWillNotDraw(false)
    }

    fun setEdgePosition(position: Int, width: Float) {
        edgePosition = position
        setEdgeWidth(width)
    }

    fun setEdgeWidth(width: Float) {
        edgeWidth = width
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (edgeWidth <= 0f || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // Each faded edge erases the children from fully at the border to nothing at edgeWidth in.
        if (edgePosition and TOP != 0) fade(canvas, 0f, 0f, 0f, edgeWidth, 0f, 0f, w, edgeWidth)
        if (edgePosition and BOTTOM != 0) fade(canvas, 0f, h, 0f, h - edgeWidth, 0f, h - edgeWidth, w, h)
        if (edgePosition and LEFT != 0) fade(canvas, 0f, 0f, edgeWidth, 0f, 0f, 0f, edgeWidth, h)
        if (edgePosition and RIGHT != 0) fade(canvas, w, 0f, w - edgeWidth, 0f, w - edgeWidth, 0f, w, h)
        canvas.restoreToCount(layer)
    }

    private fun fade(
        canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float,
        left: Float, top: Float, right: Float, bottom: Float
    ) {
        paint.shader = LinearGradient(x0, y0, x1, y1, 0xFF000000.toInt(), 0, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, paint)
    }

    companion object {
        const val TOP = 1
        const val BOTTOM = 2
        const val LEFT = 4
        const val RIGHT = 8
    }
}
