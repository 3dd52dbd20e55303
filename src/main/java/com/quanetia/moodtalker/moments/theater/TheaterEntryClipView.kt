/*
 * Clips all of its drawing, background and children alike, to a polygon that is rebuilt on each
 * size change. The points come from a design 97 units high and are scaled by h / 97. The right
 * edge uses the real width, so only the left and bottom outline keep their shape as the width
 * changes.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/** 按不规则多边形裁剪子视图 */
class TheaterEntryClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()

    init {
        // With willNotDraw left true, a FrameLayout may skip draw() and dispatch straight to its
        // children, and the clip would then be missed.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // Before the first size change the path is empty, so nothing inside is drawn.
        canvas.clipPath(path)
        super.draw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the previous path unchanged.
        if (w == 0 || h == 0) return
        // For example, h = 194 gives rate 2, so the lowest point of the notch is (42, 176).
        val rate = h / 97f
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, rate * 67)
        path.lineTo(rate * 17, rate * 67)
        path.lineTo(rate * 21, rate * 88)
        path.lineTo(rate * 80, rate * 76)
        path.lineTo(w.toFloat(), rate * 76)
        path.lineTo(w.toFloat(), 0f)
        path.close()
    }
}
