/*
 * Draws a horizontal rounded progress bar: a full-width track in the holder color and, over it, a
 * rounded fill whose width is the drawn value's share of the maximum. loadProgress either jumps to
 * a value or animates from the currently drawn value with a ValueAnimator, reporting each frame to
 * an optional listener. onDraw sizes the fill from the drawn value, while the stored target only
 * decides whether a fill is drawn at all.
 */
package com.quanetia.xindao.feature.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.quanetia.xindao.feature.views.R

class HorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives the start, the intermediate frames and the final frame of a smooth change; jumps
     * made without animation produce no callbacks.
     */
    interface OnProgressAnimListener {
        /**
         * 进度值变化回调
         * @param type 0 开始|当前进度，1 过程，2 结束
         */
        fun onAnimProgress(type: Int, progress: Int)
    }

    private val prPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val prPath: Path by lazy { Path() }

    var animListener: OnProgressAnimListener? = null

    /**
     * 背景色
     */
    @ColorInt
    private var holderColor: Int = 0

    /**
     * 主进度色
     */
    @ColorInt
    private var pdColor: Int = 0

    /**
     * 进度最大值
     */
    private var maxScore: Float = 150f

    /**
     * Reads the colors and the maximum from XML attributes, falling back to the defaults, and
     * recycles the typed array once all are read.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.HorProgressView).run {
            holderColor = getColor(R.styleable.HorProgressView_holderColor, 0xffe0e0e0.toInt())
            pdColor = getColor(R.styleable.HorProgressView_frontColor, 0xff6198fc.toInt())
            maxScore = getFloat(R.styleable.HorProgressView_maxPrNum, 150f)
            recycle()
        }
    }

    /**
     * 进度条进度值
     */
    private var iProgress: Int? = null

    /**
     * Value the fill is actually drawn from; it follows animation frames, while iProgress holds
     * the target.
     */
    private var drProgress = 0

    private var progressAnim: ValueAnimator? = null

    fun setHolderColor(color: Int) {
        holderColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        pdColor = color
        invalidate()
    }

    fun setProgressMax(max: Float) {
        maxScore = max
        invalidate()
    }

    /**
     * 加载进度值
     */
    fun loadProgress(progress: Int?, anim: Boolean = true) {
        // Cancelling leaves drProgress at the last frame drawn, so a following smooth change
        // starts from what is on screen.
        progressAnim?.cancel()
        if (progress == null) {
            iProgress = null
            invalidate()
            return
        }
        // Animates only when a previous value exists and differs from the new one; the first load,
        // an equal value or anim false jumps straight to the value.
        if (anim && iProgress != null && (iProgress == null || progress != iProgress)) {
            smoothProgress(progress)
        } else {
            showProgress(progress)
        }
        // Assigned after smoothProgress has started from the drawn value. Frames compare
        // against the target, so the frame that reaches it reports type 2.
        iProgress = progress
    }

    private fun showProgress(bProgress: Int) {
        drProgress = bProgress
        invalidate()
    }

    /**
     * Default duration is 1200 * 3 / 5 = 720 ms. Type 0 is reported once with the starting value
     * before start; after that each frame reports type 1, or type 2 when the frame equals the
     * target.
     */
    private fun smoothProgress(eProgress: Int, duration: Long = 1200 * 3 / 5L) {
        ValueAnimator.ofInt(drProgress, eProgress).setDuration(duration).apply {
            addUpdateListener { valueAnim ->
                val anim = valueAnim.animatedValue as Int
                animListener?.onAnimProgress(if (anim != eProgress) 1 else 2, anim)
                showProgress(anim)
            }
            animListener?.onAnimProgress(0, drProgress)
        }.also { progressAnim = it }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no progress loaded only the track is drawn.
        if (iProgress == null) {
            val round = height / 2f
            prPaint.color = holderColor
            prPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                round,
                round,
                prPaint
            )
            return
        }
        val round = height / 2f
        prPaint.color = holderColor
        prPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            round,
            round,
            prPaint
        )
        // Fill width is width * drProgress / maxScore, e.g. 300 px wide at 75 of 150 gives 150 px;
        // a corner radius of half the height rounds both ends.
        prPath.reset()
        prPath.addRoundRect(
            0f,
            0f,
            width * drProgress / maxScore,
            height.toFloat(),
            round,
            round,
            Path.Direction.CW
        )
        prPaint.color = pdColor
        prPaint.style = Paint.Style.FILL
        canvas.drawPath(prPath, prPaint)
    }
}
