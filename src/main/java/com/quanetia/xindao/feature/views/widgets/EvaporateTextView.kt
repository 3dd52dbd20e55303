package com.quanetia.xindao.feature.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * A text view whose [animateText] changes its text with an evaporating animation: the old text
 * rises and fades out while the new one fades in.
 */
class EvaporateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var oldText: CharSequence = ""

    private var progress = 1f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 400L
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    fun animateText(text: CharSequence?) {
        oldText = this.text ?: ""
        setText(text)
        animator.cancel()
        progress = 0f
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (progress >= 1f || oldText.isEmpty() || layout == null) {
            super.onDraw(canvas)
            return
        }
        canvas.saveLayerAlpha(null, (255 * progress).toInt())
        super.onDraw(canvas)
        canvas.restore()
        // The old text starts on the first line's baseline and rises by its own height.
        val oldPaint = paint.apply { color = currentTextColor }
        oldPaint.alpha = (255 * (1 - progress)).toInt()
        val x = compoundPaddingLeft + layout.getLineLeft(0)
        val y = extendedPaddingTop + layout.getLineBaseline(0) - progress * layout.getLineBottom(0)
        canvas.drawText(oldText, 0, oldText.length, x, y, oldPaint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        progress = 1f
        super.onDetachedFromWindow()
    }
}
