/*
 * Lays out and draws an image span at the top, centre, baseline or bottom of the surrounding text.
 * getSize rewrites the passed font metrics so the line makes room for the drawable, and draw
 * translates the canvas to the matching offset. Subclasses supply the drawable, and getSize reads
 * it through a weak cache.
 */
package com.quanetia.ui.textview.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import androidx.annotation.IntDef
import java.lang.ref.WeakReference

/**
 * A custom [DynamicDrawableSpan] that allows make vertical alignment of images
 * [.ALIGN_TOP] [.ALIGN_CENTER] [ImageSpan.ALIGN_BOTTOM]
 */
abstract class AlignImageSpan @JvmOverloads constructor(@Alignment verticalAlignment: Int = ALIGN_CENTER) :
    DynamicDrawableSpan(verticalAlignment) {
    /**
     * Limits the constructor argument to the three listed alignment values.
     */
    @IntDef(ALIGN_CENTER, android.text.style.ImageSpan.ALIGN_BOTTOM, ALIGN_TOP)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Alignment

    /**
     * Weak reference, so the cache does not keep the drawable alive; it stays null until the first
     * read.
     */
    private var mDrawableRef: WeakReference<Drawable?>? = null

    /**
     * Gets drawable cached for [AlignImageSpan].
     *
     * @return cached drawable
     */
    private val cachedDrawable: Drawable?
        get() {
            var d: Drawable? = null
            if (null != mDrawableRef) {
                d = mDrawableRef!!.get()
            }
            // Fetches the drawable again when nothing is cached yet or the referent has been
            // collected.
            if (null == d) {
                d = drawable
                mDrawableRef = WeakReference(d)
            }
            return d
        }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val dS: Drawable = drawable
        val bounds: Rect = dS.bounds
        // Gives the y of the drawable's top: with top 0, bottom 50 and a 30 px drawable, centre
        // gives 10 and bottom gives 20.
        val transY: Float = when (mVerticalAlignment) {
            ALIGN_BOTTOM -> (bottom - bounds.height()).toFloat()
            ALIGN_CENTER -> top + (bottom - top - bounds.height()) / 2.0f
            ALIGN_TOP -> top.toFloat()
            ALIGN_BASELINE -> y - bounds.height().toFloat()
            else -> bottom - bounds.height().toFloat()
        }
        canvas.save()
        canvas.translate(x, transY)
        dS.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = cachedDrawable ?: return 0
        val rect: Rect = drawable.bounds
        if (null != fm) {
            val fmPaint: Paint.FontMetrics = paint.fontMetrics
            // These hold the space the font adds above ascent and below descent, carried over so
            // top and bottom keep the same gap to the new ascent and descent.
            val fontHeightTop: Float = fmPaint.top - fmPaint.ascent
            val fontHeightBottom: Float = fmPaint.bottom - fmPaint.descent
            val drawableHeight: Int = rect.height()
            when (mVerticalAlignment) {
                ALIGN_BASELINE -> {
                    fm.ascent = -drawableHeight
                    fm.top = (-drawableHeight.toFloat() + fontHeightTop).toInt()
                }
                ALIGN_CENTER -> {
                    // Gives the text midpoint between ascent and descent: ascent -40, descent 10
                    // and a 30 px drawable give -15, so ascent becomes -30 and descent 0.
                    val originWithoutDescent = fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2
                    val drawH = (drawableHeight / 2).toFloat()
                    val d = originWithoutDescent - drawH
                    val baseLine = originWithoutDescent + drawH
                    fm.ascent = d.toInt()
                    fm.top = (d + fontHeightTop).toInt()
                    fm.descent = baseLine.toInt()
                    fm.bottom = (baseLine + fontHeightBottom).toInt()
                }
                ALIGN_TOP -> run {
                    // The drawable hangs from the text ascent: ascent -40 and height 60 give
                    // descent 20, while ascent and top keep their incoming values.
                    val descent = drawableHeight + fmPaint.ascent
                    fm.descent = descent.toInt()
                    fm.bottom = (descent + fontHeightBottom).toInt()
                }
                else -> run {
                    // For ALIGN_BOTTOM and any other value, the drawable rests on the descent
                    // line, so only ascent and top change.
                    val ascent = fmPaint.descent - drawableHeight
                    fm.ascent = ascent.toInt()
                    fm.top = (ascent + fontHeightTop).toInt()
                }
            }
        }
        // The width is bounds.right, which equals the drawable width only when the bounds start at
        // 0.
        return rect.right
    }

    /**
     * The values 2 and 3 differ from the inherited ALIGN_BOTTOM and ALIGN_BASELINE.
     */
    companion object {
        /**
         * A constant indicating that the center of this span should be aligned
         * with the center of the surrounding text.
         */
        const val ALIGN_CENTER: Int = 2

        /**
         * A constant indicating that the top of this span should be aligned
         * with the top of the surrounding text.
         */
        const val ALIGN_TOP: Int = 3
    }
}
