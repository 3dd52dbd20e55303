/*
 * Draws a padded rounded rectangle with a blurred shadow shifted down by shadowDeltaY, a solid or
 * two-color vertical gradient fill, optional squared-off corners and an optional stroked border.
 * The attribute constructor reads the XML attributes, switches to a software layer and installs
 * the blur mask filter; the single-argument constructor keeps the field defaults and does neither.
 * onSizeChanged and setGradientBg rebuild the gradient shader from the current height and padding.
 * onDraw paints in a fixed order (shadow, fill, corner patches, border), so each later layer
 * covers the earlier ones. Only the rectRadius and cardBgColor setters redraw by themselves; other
 * property changes need an invalidate from the caller.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.dp
import com.quanetia.xindao.feature.views.R

//自定义圆角背景，带阴影效果
class ShadowView : View {

    /**
     * Corner flags are single bits so styles combine with or, e.g. CORNER_LEFT_TOP or
     * CORNER_RIGHT_TOP = 3 rounds only the two top corners.
     */
    companion object {
        //默认色值
        const val defaultShadowColor = 0x20000000//阴影色值
        const val defaultBgColor = 0xFFFFFFFF.toInt()//背景色值
        const val defaultBorderColor = 0x0//边框色值

        const val CORNER_NONE = 0 //全部不圆角
        const val CORNER_LEFT_TOP = 1 //左上圆角
        const val CORNER_RIGHT_TOP = 2//右上圆角
        const val CORNER_LEFT_BOTTOM = 4//左下圆角
        const val CORNER_RIGHT_BOTTOM = 8 //右下圆角
        /**
         * 1 or 2 or 4 or 8 = 15; onDraw skips all corner patching when cornerStyle equals this
         * value.
         */
        const val CORNER_ALL = CORNER_LEFT_TOP or CORNER_RIGHT_TOP or CORNER_LEFT_BOTTOM or CORNER_RIGHT_BOTTOM//全部圆角
    }

    /**
     * Gets its BlurMaskFilter in the attribute constructor, which turns the filled shadow
     * rectangle into a soft shadow.
     */
    private val shadowPaint = Paint().apply {
        isAntiAlias = true
    }
    private val bgPaint = Paint().apply {
        isAntiAlias = true
    }
    private val gradientPaint = Paint().apply {
        isAntiAlias = true
    }
    private val borderPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Used for both x and y radii of every rounded rectangle and as the base size of the corner
     * patches.
     */
    var rectRadius = 0f//圆角弧度
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Read only when the attribute constructor builds the mask filter, so later assignments do not
     * change the blur.
     */
    var blurRadius = 4.dp.toFloat()//阴影范围（模糊半径）
    var cardBgColor = defaultBgColor//背景色值
        set(value) {
            field = value
            invalidate()
        }
    var shadowColor = defaultShadowColor//阴影色值
    var borderWidth = 1.dp.toFloat()//边框宽度
    /**
     * Null means no border is stroked at all; lightTo leaves it non-null once a highlight ends.
     */
    var borderColor: Int? = null//边框色值，默认不设置，透明色值
    /**
     * Pixels the shadow is pushed down, e.g. 4 draws the shadow 4px lower than the fill so it
     * shows below the bottom edge.
     */
    var shadowDeltaY = 0//阴影高度，用于区别图形阴影位置
    var cornerStyle = CORNER_ALL //需要圆角的设置

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Blur mask filters only show on a software layer, so hardware rendering is turned off for
        // this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowView)
        blurRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_m_blur_radius, 4.dp).toFloat()
        rectRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_m_rect_radius, 0).toFloat()
        //未设置边框色值时不绘制边框
        borderColor = if (typedArray.hasValue(R.styleable.ShadowView_m_border_color)) {
            typedArray.getColor(R.styleable.ShadowView_m_border_color, -1)
        } else null
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.ShadowView_m_border_width, 1.dp).toFloat()
        shadowDeltaY = typedArray.getDimensionPixelSize(R.styleable.ShadowView_m_shadow_deltaY, 0)
        cardBgColor = typedArray.getColor(R.styleable.ShadowView_m_bg_color, defaultBgColor)
        shadowColor = typedArray.getColor(R.styleable.ShadowView_m_shadow_color, defaultShadowColor)
        cornerStyle = typedArray.getInt(R.styleable.ShadowView_m_corner_style, CORNER_ALL)
        typedArray.recycle()
        // Built from the blurRadius read just above.
        shadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * Holds either no colors or exactly two, start then end.
     */
    private val gradientBgColors = arrayListOf<Int>()
    var gradientDrawable: LinearGradient? = null

    /**
     * The shader runs vertically from y 0 to the content height, e.g. height 100 with top and
     * bottom padding 10 spans 0 to 80, and CLAMP holds the end color beyond that.
     */
    private fun initGradientBg() {
        gradientDrawable = if (gradientBgColors.isNotEmpty()) LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat() - paddingTop - paddingBottom,
            gradientBgColors.first(), gradientBgColors.last(),
            Shader.TileMode.CLAMP
        ) else null
    }

    /**
     * The gradient length depends on height, so it is rebuilt whenever the size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initGradientBg()
    }

    /**
     * 设置渐变效果
     * 若无值，则传入null即可
     */
    fun setGradientBg(startColor: Int? = null, endColor: Int? = null) {
        // Passing null for either color leaves the list empty, so the gradient is cleared and
        // onDraw falls back to the solid fill.
        gradientBgColors.clear()
        if (startColor != null && endColor != null) {
            gradientBgColors.apply {
                add(startColor)
                add(endColor)
            }
        }
        initGradientBg()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制阴影
        shadowPaint.color = shadowColor
        // The border paint is configured only when a border color exists; otherwise it is never
        // used.
        if (borderColor != null) {
            borderPaint.run {
                color = borderColor!!
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
            }
        }
        // The shadow is skipped when padding leaves no positive content area.
        if (width > paddingLeft + paddingRight && height > paddingTop + paddingBottom) {
            canvas.drawRoundRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat() + shadowDeltaY,
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom + shadowDeltaY,
                rectRadius, rectRadius, shadowPaint
            )
        }
        //绘制背景或者渐变效果
        bgPaint.color = cardBgColor
        // A gradient replaces the solid color fill rather than drawing on top of it.
        if (gradientDrawable != null) {
            gradientPaint.shader = gradientDrawable
            canvas.drawRoundRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom,
                rectRadius, rectRadius, gradientPaint
            )
        } else {
            canvas.drawRoundRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom,
                rectRadius, rectRadius, bgPaint
            )
        }
        // The fill rounded every corner, so for each corner whose flag is unset a square of side
        // rectRadius + 2 is painted over it in bgPaint to square it off, e.g. radius 8 gives a 10
        // by 10 patch.
        if (rectRadius > 0 && cornerStyle != CORNER_ALL) {
            val offset = rectRadius + 2
            // Masking with the flag yields 0 only when that corner is not asked to be rounded.
            if ((cornerStyle and CORNER_LEFT_TOP) == CORNER_NONE) {
                canvas.drawRect(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    paddingLeft + offset,
                    paddingTop + offset,
                    bgPaint
                )
            }
            if ((cornerStyle and CORNER_RIGHT_TOP) == CORNER_NONE) {
                // The patch ends at the right content edge and starts offset pixels to its left.
                canvas.drawRect(
                    -paddingRight + width.toFloat() - offset,
                    paddingTop.toFloat(),
                    -paddingRight + width.toFloat(),
                    paddingTop + offset,
                    bgPaint
                )
            }
            if ((cornerStyle and CORNER_LEFT_BOTTOM) == CORNER_NONE) {
                canvas.drawRect(
                    paddingLeft.toFloat(),
                    -paddingBottom + height.toFloat() - offset,
                    paddingLeft + offset,
                    -paddingBottom + height.toFloat(),
                    bgPaint
                )
            }
            if ((cornerStyle and CORNER_RIGHT_BOTTOM) == CORNER_NONE) {
                canvas.drawRect(
                    -paddingRight + width.toFloat() - offset,
                    -paddingBottom + height.toFloat() - offset,
                    -paddingRight + width.toFloat(),
                    -paddingBottom + height.toFloat(),
                    bgPaint
                )
            }
        }
        //绘制边框
        if (borderColor != null) {
            // The border is drawn last so it sits over the fill and any corner patches.
            canvas.drawRoundRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom,
                rectRadius, rectRadius, borderPaint
            )
        }
    }


}
