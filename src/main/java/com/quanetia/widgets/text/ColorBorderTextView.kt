/*
 * Draws a rounded-rectangle border under a text view's text, optionally shaded by a vertical
 * gradient that runs from the border color at full opacity to the same color at half opacity.
 * Attributes are read in init. onSizeChanged then computes the border rectangle and the shader
 * once the size is known, and onDraw only paints the cached rect with borderPaint. Each setter
 * updates its field, rebuilds whichever cached piece depends on it, and invalidates.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.widgets.R

class ColorBorderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * These start values are replaced in init by the attribute values or their defaults, which
     * include a 1 dp width and an 8 dp radius.
     */
    private var borderWidth = 2f
    private var borderColor = Color.BLACK
    private var cornerRadius = 8f
    private var enableGradient = true

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var gradientShader: LinearGradient? = null

    // 重用数组避免重复创建
    private val gradientColors = intArrayOf(0, 0)
    private val gradientPositions = floatArrayOf(0f, 1f)

    init {
        initAttributes(context, attrs)
        setupPaints()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBorderTextView)
        try {
            borderWidth = typedArray.getDimension(
                R.styleable.ColorBorderTextView_borderWidth,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
                )
            )

            borderColor = typedArray.getColor(
                R.styleable.ColorBorderTextView_borderColor, Color.BLACK
            )

            cornerRadius = typedArray.getDimension(
                R.styleable.ColorBorderTextView_cornerRadius, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
                )
            )

            enableGradient = typedArray.getBoolean(
                R.styleable.ColorBorderTextView_enableGradient, true
            )
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupPaints() {
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            color = borderColor
        }

        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = Color.TRANSPARENT
        }
    }

    private fun updateGradient() {
        // Without the gradient, or before the view has a size, the shader is cleared so the flat
        // borderColor is used.
        if (!enableGradient || width <= 0 || height <= 0) {
            borderPaint.shader = null
            borderPaint.color = borderColor
            return
        }

        // Only the alpha channel is replaced, so a translucent borderColor still starts the
        // gradient fully opaque.
        val colorWithFullAlpha = Color.argb(
            255,
            Color.red(borderColor),
            Color.green(borderColor),
            Color.blue(borderColor)
        )

        val colorWithHalfAlpha = Color.argb(
            128,  // 50% alpha
            Color.red(borderColor),
            Color.green(borderColor),
            Color.blue(borderColor)
        )

        // 重用数组
        gradientColors[0] = colorWithFullAlpha
        gradientColors[1] = colorWithHalfAlpha

        // The gradient runs from top to bottom over the full view height, with CLAMP holding the
        // end colors beyond that range.
        gradientShader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        borderPaint.shader = gradientShader
    }

    private fun updateRect() {
        // The stroke is centered on the rect's edge, so insetting by half the width keeps it
        // inside the view; a 4 px border on a 100x40 view gives the rect 2,2 to 98,38.
        val offset = borderWidth / 2
        rect.set(
            offset,
            offset,
            width.toFloat() - offset,
            height.toFloat() - offset
        )
    }

    override fun onDraw(canvas: Canvas) {
        // 总是绘制边框，即使宽度为0
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
        // Calling super after the border paints the text on top of it.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect and the shader both depend on the size, so both are rebuilt on every size
        // change; until the first change the rect stays empty.
        updateRect()
        updateGradient()
    }

    // 设置边框颜色
    fun setBorderColor(color: Int) {
        borderColor = color
        // With the gradient on, the paint color is left alone, because updateGradient builds a
        // shader from the new color, or sets the flat color itself if the view has no size yet.
        if (!enableGradient) {
            borderPaint.color = color
        }
        updateGradient()
        invalidate()
    }

    // 设置边框宽度
    fun setBorderWidth(width: Float) {
        borderWidth = width
        // Only the rect is recomputed, since the gradient does not depend on the stroke width.
        borderPaint.strokeWidth = width
        updateRect()
        invalidate()
    }

    // 设置圆角
    fun setCornerRadius(radius: Float) {
        // The radius is read only at draw time, so invalidating is enough.
        cornerRadius = radius
        invalidate()
    }

    // 设置是否启用渐变效果
    fun setEnableGradient(enable: Boolean) {
        enableGradient = enable
        // Turning the gradient off makes updateGradient clear the shader and restore the flat
        // color.
        updateGradient()
        invalidate()
    }
}
