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
import androidx.appcompat.widget.AppCompatTextView

/**
 * An [AppCompatTextView] that reveals its text from top to bottom.
 *
 * The height of the text never changes; [revealProgress] just moves a fixed gradient mask from
 * above the text to below it, giving the reveal line a soft feathered edge.
 */
class EventTimelineRevealTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val featherHeight = FEATHER_DP * resources.displayMetrics.density
    private val maskMatrix = Matrix()
    private val maskGradient = LinearGradient(
        0f, 0f, 0f, featherHeight,
        Color.BLACK, Color.TRANSPARENT,
        Shader.TileMode.CLAMP
    )
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = maskGradient
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    var revealProgress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // At full progress the mask would be opaque everywhere, so the text is drawn plainly
        // without the layer.
        if (isInEditMode || revealProgress >= 1f) {
            super.onDraw(canvas)
            return
        }
        // Nothing is visible at zero progress, and a zero-sized layer is avoided.
        if (revealProgress <= 0f || width <= 0 || height <= 0) return

        // The layer keeps the DST_IN mask acting only on this view's text; drawn straight onto the
        // canvas it would also erase whatever lies behind the view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)

        // Gradient band (fully opaque above the reveal line, a [featherHeight]-tall feathered edge
        // in the middle, fully transparent below, so only the revealed part stays visible).
        val bandTop = revealProgress * (height + featherHeight) - featherHeight
        // Example: height 100, feather 16, progress 0.5 gives bandTop 0.5 * 116 - 16 = 42, so text
        // is opaque down to 42 and fades out by 58. Progress 0 puts the whole band above the view
        // and 1 puts it below.
        maskMatrix.setTranslate(0f, bandTop)
        maskGradient.setLocalMatrix(maskMatrix)
        // DST_IN keeps the text's pixels scaled by the mask's alpha, and CLAMP extends black above
        // the band and transparent below it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        canvas.restoreToCount(saveCount)
    }

    private companion object {
        const val FEATHER_DP = 16f
    }
}
