/*
 * Fills the view with a background colour and draws a square grid over it. The colours come from
 * XML attributes or from built-in defaults. The cell size is the width divided by 22.6, so there
 * are always 22 vertical lines and the last one stops short of the right edge. Horizontal lines
 * follow at the same spacing down to the height.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.views.R
import kotlin.math.ceil

/**
 * Desc: 专用于绘制方格背景
 */
class GridsBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 背景颜色
    @ColorInt
    private val mBackColor: Int

    // 线条颜色
    @ColorInt
    private val mLineColor: Int

    /**
     * Computed through getDp on the first draw.
     */
    private val lineWidth: Float by lazy {
        getDp(1.2f)
    }

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GridsBackView, 0, 0)
        @ColorInt val backColor = typedArray.getColor(
            R.styleable.GridsBackView_grids_background,
            0xFFE8F1F8.toInt()
        )
        mBackColor = backColor
        @ColorInt val lineColor = typedArray.getColor(
            R.styleable.GridsBackView_grids_line_color,
            0xFFD8DFED.toInt()
        )
        mLineColor = lineColor
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(mBackColor)

        mPaint.color = mLineColor
        mPaint.strokeWidth = lineWidth
        val size = width / 22.6f
        // Example: a width of 226 px gives 10 px cells, and a height of 95 gives 10 here, so
        // horizontal lines are drawn at 10 to 90 px.
        val lineNum = ceil(height / size).toInt()
        (1..<23).forEach {
            canvas.drawLine(
                size * it,
                0f,
                size * it,
                height.toFloat(),
                mPaint
            )
        }
        (1..<lineNum).forEach {
            canvas.drawLine(
                0f,
                size * it,
                width.toFloat(),
                size * it,
                mPaint
            )
        }
    }
}
