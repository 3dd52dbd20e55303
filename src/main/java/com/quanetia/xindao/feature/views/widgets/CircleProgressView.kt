/*
 * Draws a stroked ring track and, over it, a progress arc whose sweep is curProgress / maxProgress
 * of totalAngle, both inset by half the wider stroke so neither is cut off at the view edge. Max,
 * colors, stroke widths and angles are read once from XML attributes. animProgress runs a linear
 * ValueAnimator from the current value to a target. Its listener stores each step in curProgress,
 * reports it through progressUpdate and invalidates. setProgress cancels any animator and jumps
 * straight to a value, and onDraw only reads curProgress.
 */
package com.quanetia.xindao.feature.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.quanetia.util.floatDp
import com.quanetia.xindao.feature.views.R
import kotlin.math.max

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Invoked with each animated value from animProgress; setProgress and the equal-target
     * shortcut do not call it.
     */
    var progressUpdate: ((Int) -> Unit)? = null

    /**
     * One paint is shared by both strokes: onDraw configures it for the track, then changes width
     * and color for the arc, so the arc inherits the round cap.
     */
    private val iPaint: Paint by lazy { Paint().apply { isAntiAlias = true } }
    private val rectF = RectF()
    private var maxProgress = 100
    private var arcWidth = context.resources.floatDp(3f) //绘制圆弧的宽度
    private var roadWidth = context.resources.floatDp(7f) //绘制圆环的宽度
    private var roadColor = -0xa0608 //圆环的颜色
    private var arcColor = -0xc77205 //圆弧的颜色
    /**
     * Degrees in Canvas convention, clockwise from the 3 o'clock position, so 270 starts the arc
     * at the top.
     */
    private var startAngle = 270F //起始角度
    /**
     * At 360 or more the track is drawn as a full oval instead of an arc.
     */
    private var totalAngle = 360F //扫过的角度
    private var anim: ValueAnimator? = null
    /**
     * Value onDraw turns into sweep; written by the animator listener and by setProgress.
     */
    private var curProgress = 0

    private val animListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Falls back to 0 if the animated value is not an Int.
            val progress = (animation.animatedValue as? Int) ?: 0
            curProgress = progress
            progressUpdate?.invoke(progress)
            invalidate()
        }
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        maxProgress = ta.getInt(R.styleable.CircleProgressView_cpvMaxProgress, 100)
        roadColor = ta.getColor(R.styleable.CircleProgressView_cpvLoadColor, -0xa0608)
        roadWidth =
            ta.getDimension(R.styleable.CircleProgressView_cpvLoadWidth, resources.floatDp(7f))
        arcColor = ta.getColor(R.styleable.CircleProgressView_cpvArcColor, -0xc77205)
        arcWidth =
            ta.getDimension(R.styleable.CircleProgressView_cpvArcWidth, resources.floatDp(3f))
        startAngle = ta.getFloat(R.styleable.CircleProgressView_cpvStartAngle, 270F)
        totalAngle = ta.getFloat(R.styleable.CircleProgressView_cpvTotalAngle, 360F)
        // Every attribute must be read before recycle, which returns the TypedArray to the
        // framework.
        ta.recycle()
    }

    fun animProgress(progress: Int, dur: Long) {
        // When the target equals the current progress, any running animator is cancelled and no
        // new one is started; the view only redraws.
        if (progress == curProgress) {
            anim?.cancel()
            invalidate()
            return
        }
        // Only one animator may write curProgress at a time; starting from curProgress lets an
        // interrupted animation continue from where it stopped.
        anim?.cancel()
        anim = ValueAnimator.ofInt(curProgress, progress).apply {
            addUpdateListener(animListener)
            interpolator = LinearInterpolator()
            duration = dur
            start()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        iPaint.style = Paint.Style.STROKE
        iPaint.strokeWidth = roadWidth
        iPaint.color = roadColor
        iPaint.strokeCap = Paint.Cap.ROUND
        //确定绘制的区域
        val maxProgressLineWidth = max(roadWidth, arcWidth) / 2f
        rectF[maxProgressLineWidth, maxProgressLineWidth, width.toFloat() - maxProgressLineWidth] =
            height.toFloat() - maxProgressLineWidth
        // 绘制圆环
        if (totalAngle >= 360F) {
            canvas.drawOval(rectF, iPaint)
        } else {
            canvas.drawArc(rectF, startAngle, totalAngle, false, iPaint)
        }

        // 绘制圆弧
        iPaint.strokeWidth = arcWidth
        iPaint.color = arcColor
        // 绘制弧形
        canvas.drawArc(rectF, startAngle, curProgress.toFloat() * totalAngle / maxProgress, false, iPaint)
    }

    fun setArcColor(@ColorInt color: Int) {
        arcColor = color
        invalidate()
    }

    fun setHolderColor(@ColorInt color: Int) {
        roadColor = color
        invalidate()
    }

    /**
     * Immediate jump with no animation and no progressUpdate callback.
     */
    fun setProgress(progress: Int) {
        anim?.cancel()
        curProgress = progress
        invalidate()
    }
}
