/*
 * Reads both colors once in the constructor from the StreakBackView styleable attributes, with
 * fallback values when they are not set. onDraw reuses a single paint and a single rect, so
 * drawing allocates nothing per frame.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quanetia.xindao.feature.views.R
import kotlin.jvm.JvmOverloads

/**
 * Draws 16 evenly spaced vertical stripes over a background color.
 */
class StreakBackView : View {

    private val mPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Reused for every stripe on every draw.
     */
    private val stRect: RectF = RectF()

    private val mBackColor: Int
    private val mStreakColor: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The typed array must be recycled once the colors are read.
        context.obtainStyledAttributes(attrs, R.styleable.StreakBackView, 0, 0).run {
            mBackColor = getColor(R.styleable.StreakBackView_back_color, 0xFFECF4FF.toInt())
            mStreakColor = getColor(R.styleable.StreakBackView_streak_color, 0xFFE4EFFF.toInt())
            recycle()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        canvas.drawColor(mBackColor)

        mPaint.color = mStreakColor
        // Each of the 16 slots is a sixteenth of the width. The stripe is 0.36 of a slot and
        // centered in it. Example: with width 320, the gap is 20 and the stripe is 7.2 wide,
        // offset by 6.4, so stripe 0 spans 6.4 to 13.6.
        val gap = width / 16f
        val strHeight = 0.36f * gap
        val strStart = (gap - strHeight) / 2f
        for (index in 0 until 16) {
            val l = gap * index + strStart
            stRect.set(l, 0f, l + strHeight, height.toFloat())
            canvas.drawRect(stRect, mPaint)
        }
    }
}
