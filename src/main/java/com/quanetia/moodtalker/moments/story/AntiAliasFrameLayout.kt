/*
 * Forces anti-aliasing and bitmap filtering on this layout and everything it draws. The
 * constructor puts the view on a software layer whose paint has both flags. Both draw and
 * dispatchDraw set one shared draw filter on the canvas before delegating, so the layout's own
 * drawing and its children's are smoothed.
 */
package com.quanetia.moodtalker.moments.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class AntiAliasFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Clears no flags and adds anti-alias and bitmap filtering; built once and reused for every
     * draw pass.
     */
    private val pfd by lazy { PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }

    init {
        val mPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        // A software layer makes drawing go through a software canvas, where the draw filter takes
        // effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawFilter = pfd
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawFilter = pfd
        super.draw(canvas)
    }
}
