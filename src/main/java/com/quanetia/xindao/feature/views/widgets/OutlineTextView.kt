/*
 * A TextView that draws an outline by painting the text twice in one onDraw: first as a stroke in
 * the stroke color, then as a normal fill in the original colors on top. Width and color come from
 * the StrokeTextView attributes or from setStroke, and a width of 0 or less draws the text only
 * once.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.ui.parseAttrs
import com.quanetia.xindao.feature.views.R

/**
 * 描边TextView
 */
class OutlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    //描边颜色
    private var strokeColor = -0x1
    private var strokeWidth = 0f
    /**
     * Set only while onDraw swaps colors, so the invalidate calls that setTextColor makes during
     * drawing are dropped instead of scheduling another draw.
     */
    private var isDrawing = false

    init {
        R.styleable.StrokeTextView.parseAttrs(context, attrs) {
            strokeWidth = getDimensionPixelSize(R.styleable.StrokeTextView_textStrokeWidth, 0).toFloat()
            strokeColor = getColor(R.styleable.StrokeTextView_textStrokeColor, -0x1)
        }
    }

    override fun invalidate() {
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) { //如果描边宽度>0,画文字才描边,否则直接画文字
        if (strokeWidth > 0) {
            isDrawing = true
            // The whole color state list is kept so that state-dependent text colors come back
            // after the stroke pass.
            val textColor = textColors
            //设置描边样式
            paint.apply {
                style = Paint.Style.STROKE
                strokeWidth = this@OutlineTextView.strokeWidth
            }
            setTextColor(strokeColor)
            super.onDraw(canvas)

            //还原画笔的属性
            paint.run {
                style = Paint.Style.FILL
                strokeWidth = 0f
            }
            setTextColor(textColor)
            super.onDraw(canvas)
            isDrawing = false
        } else {
            super.onDraw(canvas)
        }
    }

    fun setStroke(width: Float, color: Int) {
        this.strokeWidth = width
        this.strokeColor = color
        invalidate()
    }
}
