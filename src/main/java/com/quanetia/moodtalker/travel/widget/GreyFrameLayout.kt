/*
 * Can render its content in grayscale. changeDrawGray sets a flag and redraws. While the flag is
 * on, both draw paths paint into an offscreen layer that is blended back through a zero-saturation
 * colour filter.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class GreyFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val grayPaint by lazy {
        Paint().apply {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            colorFilter = ColorMatrixColorFilter(cm)
        }
    }

    private var enableGray = false

    fun changeDrawGray(enable: Boolean) {
        enableGray = enable
        invalidate()
    }

    /**
     * Also wrapped here because a ViewGroup that draws nothing itself may have only dispatchDraw
     * called, with draw skipped.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (enableGray) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * This path covers the background as well as the children.
     */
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
