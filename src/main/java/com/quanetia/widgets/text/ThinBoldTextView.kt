/*
 * Makes glyphs look bolder without a bold typeface by stroking each glyph's outline as well as
 * filling it. Before every draw, the stroke width is set to 1.6% of the text size, so a 20 px font
 * gets a 0.32 px outline that tracks size changes.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 通过添加外边框来解决不加粗又能实现加粗字体的视觉效果
 *
 */
class ThinBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {


    public override fun onDraw(canvas: Canvas) {
        paint.strokeWidth = textSize * 0.016f
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
