/*
 * Draws a rounded-rectangle frame whose outline fills clockwise from the top as progress
 * approaches max (100). Each draw fills the background, strokes the holder outline and then clips
 * to a pie wedge centred in the view. It then strokes the same rounded outline in prColor, so only
 * the part inside the wedge is visible. setProgress and setStyleColor change state and invalidate.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quanetia.util.floatDp
import kotlin.math.pow
import kotlin.math.sqrt

class RProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var progress = 0f
    private var max: Float
    private var bgColor = 0x999a9a9a.toInt()
    private var holderColor = 0x66ffffff.toInt()
    private var prColor = 0xff6fd3c3.toInt()
    /**
     * prWidth is used both as the stroke width and to inset the outline rectangle.
     */
    private var prWidth: Float = resources.floatDp(2f)

    init {
        max = 100f
    }

    private val prPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * All three shapes share this corner radius, so the progress stroke lies exactly over the
     * holder stroke.
     */
    private val round by lazy {
        resources.floatDp(15f)
    }

    private val rRectf by lazy {
        RectF()
    }
    private val clipPath by lazy { Path() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // stroke inside the view. l, t, r and b expand back to the view bounds for the fill.
        val wl2 = prWidth / 2
        rRectf.set(wl2, wl2, width - wl2, height - wl2)
        val l = rRectf.left - wl2
        val t = rRectf.top - wl2
        val r = rRectf.right + wl2
        val b = rRectf.bottom + wl2
        // 背景色
        prPaint.apply {
            color = bgColor
            style = Paint.Style.FILL
        }
        canvas.drawRoundRect(l, t, r, b, round, round, prPaint)
        // 底框
        prPaint.apply {
            color = holderColor
            strokeWidth = prWidth
            style = Paint.Style.STROKE
        }
        canvas.drawRoundRect(rRectf, round, round, prPaint)
        // Saving before the clip lets restore remove the wedge clip afterwards.
        canvas.save()

        // 进度
        clipPath.reset()
        clipPath.moveTo(rRectf.centerX(), rRectf.centerY())
        clipPath.lineTo(rRectf.right, rRectf.centerY())
        // This is half the diagonal, using truncated half sizes, so the circle reaches every
        // corner. Example: a 198×98 rectangle gives sqrt(99²+49²) ≈ 110.5. Adding prWidth lets the
        // wedge cover the outer edge of the stroke.
        val radiusHW = sqrt(((rRectf.width() / 2).toInt().toDouble().pow(2) + (rRectf.height() / 2).toInt().toDouble().pow(2)).toDouble()).toFloat()
        val nl = rRectf.centerX() - radiusHW - prWidth
        val nt = rRectf.centerY() - radiusHW - prWidth
        val nr = rRectf.centerX() + radiusHW + prWidth
        val nb = rRectf.centerY() + radiusHW + prWidth
        // Example: progress 25 of 100 gives a 90° sweep, from 12 o'clock to 3 o'clock.
        val sweep = 360f * progress / max
        clipPath.addArc(nl, nt, nr, nb, -90f, sweep)
        // Drawing back to the centre closes the arc into a wedge. The earlier centre-to-right line
        // encloses no area.
        clipPath.lineTo(rRectf.centerX(), rRectf.centerY())
        canvas.clipPath(clipPath)
        prPaint.apply {
            color = prColor
            strokeWidth = prWidth
            style = Paint.Style.STROKE
        }
        canvas.drawRoundRect(rRectf, round, round, prPaint)
        canvas.restore()
    }

    fun setProgress(pg: Float) {
        progress = pg
        invalidate()
    }

    /**
     * @param bgcolor 底框内背景色
     * @param holdercolor 底框颜色
     */
    fun setStyleColor(bgcolor: Int, holdercolor: Int) {
        // Only the fill and holder colours change; prColor stays fixed.
        bgColor = bgcolor
        holderColor = holdercolor
        invalidate()
    }

}
