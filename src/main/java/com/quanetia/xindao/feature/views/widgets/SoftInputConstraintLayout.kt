/*
 * Infers whether the soft input is showing from changes in this layout's height. Each size change
 * where both the old and new heights are positive updates the largest height seen, which is taken
 * as the height without the soft input. The new height is then compared with that largest height,
 * and the result is checked against a fixed threshold. The soft-input listener fires only when the
 * inferred state flips. The height listener is called on every such change. Either listener may be
 * null.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class SoftInputConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var heightChangeListener: OnHeightChangeListener? = null
    private var softInputListener: OnSoftInputChangeListener? = null
    /**
     * Null until the first counted change, so the first comparison always reports a change, even
     * when the result is false.
     */
    private var inputShow: Boolean? = null

    // Largest height seen so far, taken as the height without the soft input
    private var fullHeight: Int = 0

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val log = "onHeightChanged:onSizeChanged $w $h $oldw $oldh "
        AppLogger.tag("").d(log)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(log)
        }
        // Skips changes where either height is zero, such as the first layout pass, where oldh is
        // 0.
        if (oldh > 0 && h > 0) {
            if (fullHeight < oldh.coerceAtLeast(h)) fullHeight = oldh.coerceAtLeast(h)
            val diff = h - fullHeight
            // Example: with fullHeight 2000 and h 1200, diff is -800, which is beyond 150.dp, so
            // the state is "shown"; when h returns to 2000, diff is 0 and the state is "hidden".
            val showInput = abs(diff) > 150.dp
            val changed = inputShow != showInput
            if (changed) {
                inputShow = showInput
                softInputListener?.onSoftInputChanged(showInput)
            }
            // The second argument is whether the inferred state flipped on this call, not whether
            // the input is shown.
            heightChangeListener?.onHeightChanged(h, changed, diff)
        }
    }

    fun setOnHeightChangeListener(listener: OnHeightChangeListener?) {
        this.heightChangeListener = listener
    }

    fun setOnInputStateChangedListener(listener: OnSoftInputChangeListener?) {
        this.softInputListener = listener
    }

    interface OnHeightChangeListener {
        fun onHeightChanged(newHeight: Int, input: Boolean, diff: Int)
    }

    interface OnSoftInputChangeListener {
        fun onSoftInputChanged(show: Boolean)
    }
}
