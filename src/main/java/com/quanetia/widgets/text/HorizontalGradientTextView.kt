/*
 * Paints the text with a horizontal linear gradient from two or three colors that spans the view's
 * width. The colors come from the start, center and end attributes, keeping only non-zero values,
 * or from setGradientColors. checkFontGradient sets a clamped shader on the text paint from x 0 to
 * the width, or clears it for any other color count, then invalidates. onLayout calls it again, so
 * the gradient follows the width the view has after each layout.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.ui.parseAttrs
import com.quanetia.widgets.R

/**
 * 横向渐变字体
 */

class HorizontalGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Ordered gradient colors: filled from attributes and replaced by setGradientColors.
     */
    private val colors = arrayListOf<Int>()

    init {
        R.styleable.HorizontalGradientTextView.parseAttrs(context, attrs) {
            // A value of 0 counts as unset and is skipped, so the count of non-zero attributes
            // picks the case in checkFontGradient.
            val start = getColor(R.styleable.HorizontalGradientTextView_hgtvStartColor, 0)
            if (start != 0) colors.add(start)

            val center = getColor(R.styleable.HorizontalGradientTextView_hgtvCenterColor, 0)
            if (center != 0) colors.add(center)

            val end = getColor(R.styleable.HorizontalGradientTextView_hgtvEndColor, 0)
            if (end != 0) colors.add(end)
        }
    }

    private fun checkFontGradient() {
        when (colors.size) {
            2 -> {
                // Example: with a width of 300 and two colors, the start color sits at x 0 and the
                // end color at x 300.
                paint.shader = LinearGradient(
                    0f, 0f, width.toFloat(), 0f, colors.toIntArray(),
                    floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                )
            }
            3 -> {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    0f,
                    colors.toIntArray(),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
                // Any other color count removes the shader, so the plain text color is used.
                paint.shader = null
            }
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }


    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilds the shader with the width of the current layout.
        checkFontGradient()
    }

    fun setGradientColors(newColors: IntArray?) {
        colors.clear()
        // Colors are copied in order; null or empty leaves the list empty and clears the shader.
        if (newColors != null && newColors.isNotEmpty()) colors.addAll(newColors.toList())
        checkFontGradient()
    }
}
