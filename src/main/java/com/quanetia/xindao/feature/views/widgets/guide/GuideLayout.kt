package com.quanetia.xindao.feature.views.widgets.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The guide's dimmed cover: it darkens the screen and leaves holes over the covered views (at
 * their place on screen) and over the highlight rects. A tap in a highlight with a click listener
 * goes to that listener; other touches are left to the layout it sits in.
 */
class GuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val coverViews = ArrayList<View>()
    private val highlights = ArrayList<HighlightRectF>()
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val selfLocation = IntArray(2)
    private val viewLocation = IntArray(2)
    private val rect = RectF()
    private var backColor = DIM_COLOR

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setCoverViews(views: List<View>) {
        coverViews.clear()
        coverViews.addAll(views)
        invalidate()
    }

    fun setHighlight(holes: List<HighlightRectF>) {
        highlights.clear()
        highlights.addAll(holes)
        invalidate()
    }

    fun addHighlight(hole: HighlightRectF) {
        highlights.add(hole)
        invalidate()
    }

    fun setDefaultBackColor(color: Int) {
        backColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backColor)
        getLocationInWindow(selfLocation)
        for (view in coverViews) {
            if (!view.isAttachedToWindow || view.width == 0 || view.height == 0) continue
            view.getLocationInWindow(viewLocation)
            val left = (viewLocation[0] - selfLocation[0]).toFloat()
            val top = (viewLocation[1] - selfLocation[1]).toFloat()
            rect.set(left, top, left + view.width, top + view.height)
            canvas.drawRect(rect, holePaint)
        }
        for (hole in highlights) {
            val r = hole.rectF ?: continue
            canvas.drawRoundRect(r, hole.round, hole.round, holePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a gesture that starts in a clickable highlight is taken here; every other touch
        // goes on to the guide layout above, which dismisses itself.
        val hole = highlights.firstOrNull {
            it.onClickListener != null && it.rectF?.contains(event.x, event.y) == true
        } ?: return false
        if (event.action == MotionEvent.ACTION_UP) hole.onClickListener?.onClick(this)
        return true
    }

    private companion object {
        const val DIM_COLOR = 0x80000000.toInt()
    }
}
