/*
 * Draws one horizontal stroke along the bottom edge of a text view, after the text itself. The
 * color, thickness, side inset and whether the inset counts from the view edges or from inside the
 * padding come from XML attributes. They are read once in init and copied into linePaint, and
 * nothing here changes them later.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.util.getDp
import com.quanetia.widgets.R

/**
 * 给 TextView 底部加横线
 */
class BottomLinedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lineColor: Int = 0xFFF0F0F0.toInt()
    private var lineWidth: Float = 0.5f.getDp()
    private var linePadding: Float = 12f.getDp()
    private val linePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private var lineOutside = false

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomLinedTextView,
            0,
            0
        )

        lineColor = typedArray.getColor(R.styleable.BottomLinedTextView_line_color, lineColor)
        lineWidth = typedArray.getDimension(R.styleable.BottomLinedTextView_line_width, lineWidth)
        linePadding =
            typedArray.getDimension(R.styleable.BottomLinedTextView_line_padding, linePadding)

        lineOutside = typedArray.getBoolean(R.styleable.BottomLinedTextView_line_outside, lineOutside)

        typedArray.recycle()

        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        linePaint.style = Paint.Style.STROKE
    }

    /**
     * 绘制底部横线
     */
    private fun drawLines(canvas: Canvas?) {
        // Nothing is drawn when the padding and both insets leave no room; for example, width 100,
        // padding 20 + 20 and inset 30 gives -10. This check always subtracts padding, even when
        // lineOutside is set.
        if (width - paddingLeft - paddingRight - linePadding * 2 <= 0) return
        if (lineWidth == 0f) return

        // Centering the stroke half its width above the bottom keeps it inside the view; a 2 px
        // line on a 40 px tall view is centered at y 39.
        val cY = height - lineWidth / 2

        // With lineOutside the inset is measured from the view edges and ignores padding;
        // otherwise it is added to the padding.
        val startX = if (lineOutside) linePadding else paddingLeft + linePadding
        val endX = if (lineOutside) width - linePadding else width - paddingRight - linePadding

        canvas?.drawLine(startX, cY, endX, cY, linePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLines(canvas)
    }

}
