/*
 * Reveals the layout's children with a sliding erase mask: each child is drawn into its own
 * offscreen layer, then a rectangle painted in DST_OUT mode removes the part not yet shown. A
 * position from 0 to 1 sets how far that rectangle has slid right. showAnim animates it, and reset
 * and showWithoutAnim jump to the hidden and fully shown ends.
 */
package com.quanetia.xindao.feature.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class LipShowAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // DST_OUT keeps the child only where this paint is transparent, so opaque parts of the
            // gradient erase.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
    }

    private lateinit var mGradientPosition: FloatArray
    /**
     * The first stop has zero alpha and the other two are opaque white.
     */
    private val mGradientColors = intArrayOf(0x00ffffff, -0x1, -0x1)

    private var animator: ValueAnimator? = null

    private var position = 0f

    var timeoutRatio = 4F//默认动画时长用自身的width * 4
        /**
         * Renaming the JVM setter avoids a signature clash with the explicit
         * setTimeoutRatio(Float) below.
         */
        @JvmName("putTimeoutRatio") set

    fun setTimeoutRatio(ratio: Float) { timeoutRatio = ratio }

    /**
     * This listener is shared by every animator that showAnim creates; each frame stores the
     * fraction and redraws.
     */
    private val updateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            position = it.animatedValue as Float
            invalidate()
        }
    }

    private fun initShader() {
        val extend = width * 1.02f
        val addition = width * 0.01f
        mGradientPosition = floatArrayOf(0.00f, 0.01f, 1.0f)
        mPaint.shader = LinearGradient(
            0F,
            -addition,
            0F,
            extend,
            mGradientColors,
            mGradientPosition,
            Shader.TileMode.CLAMP
        )
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long) =
        canvas.saveLayer(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            null,
            Canvas.ALL_SAVE_FLAG
        ).let {
            val result = super.drawChild(canvas, child, drawingTime)
            val extend = width * 1.02f
            val addition = width * 0.01f
            // With width 100, extend is 102 and addition is 1. Position 0 gives offset -1, so the
            // rect spans -1..101 and hides everything. Position 0.5 shows the left half, and
            // position 1 gives offset 101, so nothing is erased.
            val offset = position * extend - addition
            canvas.translate(offset, 0F)
            canvas.drawRect(
                0F,
                0F,
                extend,
                height.toFloat(),
                mPaint
            )
            // Restoring composites the masked layer and undoes the translate before the next child
            // is drawn.
            canvas.restoreToCount(it)
            result
        }

    fun isAnimShowing() = animator?.isRunning ?: false

    fun reset() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        // Cancelling leaves position at the last frame's value, so it is forced back to the hidden
        // state here.
        position = 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initShader()
    }

    /**
     * @param width 动画所需空间的宽度，必须大于等于自身宽度
     */
    fun showAnim(width: Int? = null): Long {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        // The duration in milliseconds uses the larger of the measured width and the given width.
        // For example, measured width 300 with no argument and ratio 4 gives 1200.
        val duration = (measuredWidth.coerceAtLeast(width ?: 0) * timeoutRatio).toLong()
        animator = ValueAnimator.ofFloat(0F, 1F).apply {
            this.duration = duration
            addUpdateListener(updateListener)
            start()
        }
        return duration
    }

    fun showWithoutAnim() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        position = 1F
        invalidate()
    }

}
