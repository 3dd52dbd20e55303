/*
 * Draws one dashed line through the middle of the view, across its width or down its height. The
 * constructor reads dash length, gap, thickness, colour and orientation from XML attributes once
 * and loads them into a single Paint, which onDraw uses on every frame. updateDash changes colour
 * and dash pattern at runtime and requests a redraw. Thickness and orientation stay fixed after
 * construction.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quanetia.xindao.feature.views.R
import kotlin.jvm.JvmOverloads

class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Compared with the dividerOrientation attribute; any value other than 0 draws a vertical
         * line.
         */
        private const val ORIENTATION_HORIZONTAL = 0
        private const val ORIENTATION_VERTICAL = 1
    }

    private val mPaint by lazy {
        Paint()
    }

    /**
     * 短线长度
     */
    private var dashLength = 0f

    /**
     * 线间隔长度
     */
    private var dashGap = 0f

    /**
     * 线条颜色
     */
    private var lineColor: Int = 0

    /**
     * 短线粗细
     */
    private var dashThickness = 0f

    /**
     * 线条绘制方向
     */
    private var orientation: Int = 0

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DividerView, defStyleAttr, defStyleRes)
        //获取xml设置的属性值
        dashGap = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5).toFloat()
        // Default values are raw pixels, not dp, so on a dense screen the default dashes look
        // small.
        dashLength = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5).toFloat()
        dashThickness = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3).toFloat()
        lineColor = typedArray.getColor(R.styleable.DividerView_dividerLineColor, Color.BLACK)
        orientation = typedArray.getInt(R.styleable.DividerView_dividerOrientation, ORIENTATION_HORIZONTAL)
        typedArray.recycle()

        mPaint.let { paint ->
            paint.isAntiAlias = true
            paint.color = lineColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = dashThickness
            // Butt caps keep each dash exactly dashLength long instead of extending it by the
            // stroke thickness.
            paint.strokeCap = Paint.Cap.BUTT
            // Intervals alternate on and off, so 5 and 5 draw 5 px of line then 5 px of gap; phase
            // 0 makes the line start with a dash.
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        }
        //API 27 及以下关闭硬件加速
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The stroke is centred on this line, so with height 4 and thickness 3 the dashes
            // cover y from 0.5 to 3.5.
            val startY = height / 2f
            val stopY = startY
            canvas.drawLine(0f, startY, width.toFloat(), stopY, mPaint)
        } else {
            val startX = width / 2f
            val stopX = startX
            canvas.drawLine(startX, 0f, stopX, height.toFloat(), mPaint)
        }
    }

    /**
     * Builds a new DashPathEffect, because the pattern can't be changed on an existing one;
     * thickness and orientation stay as they are.
     */
    fun updateDash(color: Int, len: Float, gap: Float) {
        lineColor = color
        dashLength = len
        dashGap = gap
        mPaint.color = lineColor
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        invalidate()
    }
}
