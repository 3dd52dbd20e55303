/*
 * Reveals the layout's children from top to bottom: each child is drawn into its own offscreen
 * layer, then a rectangle painted in DST_OUT mode erases whatever lies below the current reveal
 * line. A position from 0 to 1, driven by a ValueAnimator in showAnim or set directly by reset and
 * showWithoutAnim, decides how far down that rectangle has moved. onSizeChanged rebuilds the
 * gradient from the new height.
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

class LipVerShowAnimLayout @JvmOverloads constructor(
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
    private val mGradientColors = intArrayOf(0x00ffffff, -0x1, -0x1)

    private var animator: ValueAnimator? = null

    private var position = 0f

    var timeoutRatio = 4F//默认动画时长，用自身的height * 4
        /**
         * Renaming the JVM setter avoids a signature clash with the explicit
         * setTimeoutRatio(Float) below.
         */
        @JvmName("putTimeoutRatio") set

    fun setTimeoutRatio(ratio: Float) { timeoutRatio = ratio }

    private val updateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            // The fraction from 0 to 1 becomes the vertical offset used in drawChild.
            position = it.animatedValue as Float
            invalidate()
        }
    }

    private fun initShader() {
        val extend = height * 1.02f
        val addition = height * 0.01f
        mGradientPosition = floatArrayOf(0.00f, 0.01f, 1.0f)
        mPaint.shader = LinearGradient(
            -addition,
            0F,
            extend,
            0F,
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
            val extend = height * 1.02f
            val addition = height * 0.01f
            // With height 200, extend is 204 and addition is 2. Position 0 gives offset -2, so the
            // rect covers -2..202 and hides all. Position 1 gives 202, below the bottom edge, so
            // all is shown.
            val offset = position * extend - addition
            canvas.translate(0F, offset)
            canvas.drawRect(
                0F,
                0F,
                width.toFloat(),
                extend,
                mPaint
            )
            // Restoring composites the masked layer and undoes the translate for the next child.
            canvas.restoreToCount(it)
            result
        }

    fun isAnimShowing() = animator?.isRunning ?: false

    fun reset() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        position = 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initShader()
    }

    /**
     * @param height 动画所需空间的高度，必须大于等于自身高度
     */
    fun showAnim(height: Int? = null): Long {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        // A given height replaces the measured one rather than being compared with it. With ratio
        // 4, no argument and measured height 200 give 800 ms, while an argument of 500 gives 2000
        // ms.
        val duration = ((height ?: measuredHeight) * timeoutRatio).toLong()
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
        // Position 1 moves the mask past the bottom edge, so the children are fully visible.
        position = 1F
        invalidate()
    }

}
