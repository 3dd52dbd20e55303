/*
 * A ConstraintLayout that can draw itself and its children in grayscale. changeDrawGray stores the
 * flag and invalidates, so the next draw pass sees it. While the flag is set, both draw paths
 * render into an offscreen layer. That layer's paint carries a zero-saturation colour filter, so
 * restore() composites everything desaturated.
 */
package com.quanetia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class GreyConstrainLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    fun changeDrawGray(enable: Boolean) {
        enableGray = enable
        invalidate()
    }

    private var enableGray: Boolean = false

    /**
     * The filter Paint is built on first grey draw and reused after that.
     */
    private val grayPaint by lazy {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        Paint().apply {
            colorFilter = ColorMatrixColorFilter(cm)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (enableGray) {
            // Null bounds make the layer cover the whole canvas clip; restore() must follow so the
            // layer is merged back.
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (enableGray) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

}
