package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A line of text drawn along an upward arc across the view's width, which can be blurred and
 * animated from blurred to clear and back.
 */
class ArcTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val arc = Path()
    private val arcBounds = RectF()
    private var maxBlurRadius = 25f
    private var blurRadius = 0f
    private var blurAnimator: ValueAnimator? = null

    init {
        // BlurMaskFilter is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setMaxBlurRadius(radius: Float) {
        maxBlurRadius = radius
    }

    fun setBlurRadius(radius: Float) {
        blurRadius = radius.coerceIn(0f, maxBlurRadius)
        invalidate()
    }

    fun animateBlurToClear(duration: Long) = animateBlur(maxBlurRadius, 0f, duration)

    fun animateClearToBlur(duration: Long) = animateBlur(0f, maxBlurRadius, duration)

    private fun animateBlur(from: Float, to: Float, duration: Long) {
        blurAnimator?.cancel()
        blurAnimator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { setBlurRadius(it.animatedValue as Float) }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        blurAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString().orEmpty()
        if (text.isEmpty() || width == 0) return
        paint.color = currentTextColor
        paint.maskFilter = if (blurRadius > 0f) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) else null
        // The arc is the top of an oval twice the view's height, so the text bows upward.
        val baseline = height - paddingBottom - paint.descent()
        arcBounds.set(paddingLeft.toFloat(), paddingTop - paint.ascent(), (width - paddingRight).toFloat(), baseline * 2 - paddingTop + paint.ascent())
        arc.reset()
        arc.addArc(arcBounds, 180f, 180f)
        // Centred on the arc: the text starts half the unused arc length in.
        val offset = (PathMeasure(arc, false).length - paint.measureText(text)) / 2
        canvas.drawTextOnPath(text, arc, offset.coerceAtLeast(0f), 0f, paint)
    }
}
