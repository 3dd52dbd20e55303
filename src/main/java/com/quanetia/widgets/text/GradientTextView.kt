/*
 * Paints the text with a vertical linear gradient built from two or three colors. The colors come
 * from the start, center and end attributes, in that order, or from setGradientColors.
 * checkFontGradient puts a clamped shader on the text paint that runs from y 0 to lineHeight, or
 * removes the shader for any other color count, then invalidates. It runs after every layout and
 * after every color change, so a new lineHeight is picked up at the next layout.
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

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Ordered gradient colors: filled from attributes at construction and replaced wholesale by
     * setGradientColors.
     */
    private val colors = arrayListOf<Int>()

    init {
        R.styleable.GradientTextView.parseAttrs(context, attrs) {
            // A value of 0 counts as unset, so only the colors that were given are added. Start
            // and end alone make a two-color gradient.
            val start = getColor(R.styleable.GradientTextView_gtvStartColor, 0)
            if (start != 0) colors.add(start)

            val center = getColor(R.styleable.GradientTextView_gtvCenterColor, 0)
            if (center != 0) colors.add(center)

            val end = getColor(R.styleable.GradientTextView_gtvEndColor, 0)
            if (end != 0) colors.add(end)
        }
    }

    private fun checkFontGradient() {
        when (colors.size) {
            2 -> {
                // CLAMP gives every pixel below lineHeight the end color. Example: with a
                // lineHeight of 48, the blend happens within the first 48 px.
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    lineHeight.toFloat(),
                    colors.toIntArray(),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
            3 -> {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    lineHeight.toFloat(),
                    colors.toIntArray(),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
                // Zero, one, or more than three colors leave the text in its plain paint color.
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
        checkFontGradient()
    }

    fun setGradientColors(newColors: IntArray?) {
        colors.clear()
        // A null or empty array clears the colors, which removes the shader.
        if (newColors != null && newColors.isNotEmpty()) colors.addAll(newColors.toList())
        checkFontGradient()
    }
}
