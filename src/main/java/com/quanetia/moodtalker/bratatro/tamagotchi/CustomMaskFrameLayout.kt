/*
 * Clips the children to a full-width top band of maskHeight pixels while that value is positive;
 * otherwise they draw unclipped. Changing maskHeight redraws the view, and removeMask clears the
 * mask.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.withClip

class CustomMaskFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * -1 means no mask; zero or negative values also draw unclipped.
     */
    var maskHeight = -1
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val clipRect = Rect()

    public override fun dispatchDraw(canvas: Canvas) {
        if (maskHeight > 0) {
            // Rect set(left, top, right, bottom): for example, maskHeight 200 keeps rows 0 to 199
            // across the whole width.
            clipRect[0, 0, width] = maskHeight
            canvas.withClip(clipRect) {
                super.dispatchDraw(this)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    fun hasMask() = maskHeight > 0

    fun removeMask() {
        if (maskHeight != -1) {
            // the setter invalidates the view
            maskHeight = -1
        }
    }
}
