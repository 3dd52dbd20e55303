/*
 * Image span that places its drawable against the surrounding text by a vertical alignment mode,
 * adding top alignment and its own centring to DynamicDrawableSpan. getSize grows the line's font
 * metrics so the drawable fits in that position and returns its width. draw then paints it at the
 * matching offset, and subclasses supply the drawable through getDrawable.
 */
package com.quanetia.ui.textview.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import androidx.annotation.IntDef
import java.lang.ref.WeakReference

/**
 * 此类可设置文字上下对齐图片的对齐方式
 *
 * @param verticalAlignment   对齐方式，可选以下参数：
 * - [ALIGN_CENTER] （默认）文字与图片居中对齐
 * - [ALIGN_TOP]    绘制时与文字顶部对齐
 * - other          与文字[ALIGN_BASELINE]居底部对齐
 *
 */
abstract class AlignedDrawableSpan(@VerticalAlignment verticalAlignment: Int = ALIGN_CENTER) :
    DynamicDrawableSpan(verticalAlignment) {

    companion object {
        /**
         * Passed to the superclass and read back as mVerticalAlignment; the when branches match in
         * order, so these must differ from ALIGN_BASELINE and ALIGN_BOTTOM.
         */
        const val ALIGN_CENTER = 2
        const val ALIGN_TOP = 3
    }

    @IntDef(ALIGN_TOP, ALIGN_CENTER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VerticalAlignment

    private var drawableRef: WeakReference<Drawable>? = null

    private fun getCachedDrawable(): Drawable? = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = drawable
        val rect = drawable.bounds
        // Centring with top 0, bottom 40 and a 20-pixel drawable gives 0 + (40 - 20) / 2 = 10.
        val drawableTop: Float = when (mVerticalAlignment) {
            ALIGN_BASELINE -> (y - rect.height()).toFloat()
            ALIGN_BOTTOM -> (bottom - rect.height()).toFloat()
            ALIGN_CENTER -> top + ((bottom - top) - rect.height()) / 2f
            ALIGN_TOP -> top.toFloat()
            else -> (bottom - rect.height()).toFloat()
        }
        // Save and restore keep the translation from shifting any text drawn after this span.
        canvas.save()
        canvas.translate(x, drawableTop)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable = getCachedDrawable() ?: return 0
        val rect = drawable.bounds
        if (fm != null) {
            val pfm = paint.fontMetrics
            // Extra above is zero or negative, extra below zero or positive; adding them back
            // keeps top and bottom outside ascent and descent.
            val fontHeightExtraAbove = pfm.top - pfm.ascent
            val fontHeightExtraBelow = pfm.bottom - pfm.descent
            val drawableHeight = rect.height()
            when (mVerticalAlignment) {
                ALIGN_BASELINE -> {
                    fm.ascent = -drawableHeight
                    fm.top = (-drawableHeight + fontHeightExtraAbove).toInt()
                }
                ALIGN_CENTER -> {
                    // With ascent -28 and descent 8 the centre is -10, so a 40-pixel drawable
                    // gives ascent -30 and descent 10.
                    val fontCenter = pfm.descent - (pfm.descent - pfm.ascent) / 2
                    val above = fontCenter - drawableHeight / 2
                    val below = fontCenter + drawableHeight / 2
                    fm.ascent = above.toInt()
                    fm.top = (above + fontHeightExtraAbove).toInt()
                    fm.descent = below.toInt()
                    fm.bottom = (below + fontHeightExtraBelow).toInt()
                }
                ALIGN_TOP -> {
                    // The drawable hangs from the text ascent, so only descent and bottom grow.
                    val above = pfm.ascent + drawableHeight
                    fm.descent = above.toInt()
                    fm.bottom = (above + fontHeightExtraBelow).toInt()
                }
                else -> {
                    val above = pfm.descent - drawableHeight
                    fm.ascent = above.toInt()
                    fm.top = (above + fontHeightExtraAbove).toInt()
                }
            }
        }
        // This equals the drawable's width only when its bounds start at 0.
        return rect.right
    }

}
