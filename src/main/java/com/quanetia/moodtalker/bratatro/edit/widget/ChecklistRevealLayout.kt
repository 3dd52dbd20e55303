/*
 * Draws this container's children through a partial reveal controlled by revealProgress and
 * direction, and both setters trigger a redraw. The left-to-right mode clips the drawing width.
 * The two vertical modes first draw the children into an offscreen layer. They then paint a
 * shifted gradient over that layer with DST_IN, so the gradient's alpha decides which rows stay
 * visible and a feather-high band fades out.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quanetia.util.dp

/**
 * 揭示式容器：在绘制阶段按 [revealProgress]（0~1）裁剪或渐隐可视区域，默认 1.0 代表完全显示。
 *
 * - [Direction.LEFT_TO_RIGHT]：从左至右裁剪展示宽度。
 * - [Direction.TOP_TO_BOTTOM] / [Direction.BOTTOM_TO_TOP]：用带羽化边缘的渐变遮罩纵向揭示。
 */
class ChecklistRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Direction {
        LEFT_TO_RIGHT,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    init {
        // ViewGroups skip draw() by default, so without this the draw override below would never
        // run.
        setWillNotDraw(false)
    }

    var direction: Direction = Direction.LEFT_TO_RIGHT
        set(value) {
            field = value
            invalidate()
        }

    private val featherHeight = 16f.dp
    /**
     * The mask is opaque at local y=0 and transparent at featherHeight, and CLAMP extends opaque
     * above and transparent below. After translation, content above the band is kept and content
     * below it is hidden.
     */
    private val topDownGradient: LinearGradient = LinearGradient(
        0f,
        0f,
        0f,
        featherHeight,
        Color.BLACK,
        Color.TRANSPARENT,
        Shader.TileMode.CLAMP
    )
    /**
     * This is the inverse ramp, so content below the band is kept, which suits the bottom-up
     * reveal.
     */
    private val bottomUpGradient: LinearGradient = LinearGradient(
        0f,
        0f,
        0f,
        featherHeight,
        Color.TRANSPARENT,
        Color.BLACK,
        Shader.TileMode.CLAMP
    )
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the already drawn pixels, scaled by the mask's alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val maskMatrix = Matrix()

    /** 揭示进度，0~1。 */
    var revealProgress: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun draw(canvas: Canvas) {
        // A full reveal or the layout preview draws normally, with no clip and no layer cost.
        if (isInEditMode || revealProgress >= 1f) {
            super.draw(canvas)
            return
        }
        // Zero progress or an unmeasured size draws nothing at all.
        if (revealProgress <= 0f || width <= 0 || height <= 0) {
            return
        }

        if (direction == Direction.LEFT_TO_RIGHT) {
            val saveCount = canvas.save()
            val clipWidth = width * revealProgress
            canvas.clipRect(0f, 0f, clipWidth, height.toFloat())
            super.draw(canvas)
            canvas.restoreToCount(saveCount)
            return
        }

        // The layer confines DST_IN to this view's own pixels, so whatever lies beneath is not
        // erased.
        val layerSave = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)

        val gradient = if (direction == Direction.TOP_TO_BOTTOM) topDownGradient else bottomUpGradient
        // With height 100, feather 16 and progress 0.5, the offset is 116×0.5−16=42, so rows 42–58
        // fade. At progress 0 the band sits just above the view, and at progress 1 it sits at the
        // bottom edge.
        val drawOffset = if (direction == Direction.TOP_TO_BOTTOM) {
            (height + featherHeight) * revealProgress - featherHeight
        } else {
            height - (height + featherHeight) * revealProgress
        }
        maskMatrix.setTranslate(0f, drawOffset)
        // Both gradients are shared fields, so the local matrix is reset on every frame.
        gradient.setLocalMatrix(maskMatrix)
        maskPaint.shader = gradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        canvas.restoreToCount(layerSave)
    }
}
