/*
 * Turns a View into the span's image by rendering it to a bitmap at viewWidth by viewHeight, and
 * these two values also serve as the span's reported size. invalidate stores a new size, calls
 * clearCache and posts a redraw on the IRichTextView set through setTextViewForInvalidate; without
 * that call, no redraw is posted. Clicks from the inherited onClick are replayed on the view as a
 * down event followed by an up event.
 */
package com.quanetia.ui.textview.span

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.Utils

open class ViewImageSpanRich(
    private var view: View = View(getApp()),
    // view缓存转化的bitmap宽度
    var viewWidth: Int = 1,
    // view高度，view缓存转化的bitmap高度
    var viewHeight: Int = 1
) : ClickableImageSpanRich() {
    private var mTextView: IRichTextView? = null

    private fun fromBitmap(bitmap: Bitmap): Drawable {
        val context = getApp()
        val d = BitmapDrawable(context.resources, bitmap)
        var width = d.intrinsicWidth
        var height = d.intrinsicHeight

        // Negative intrinsic sizes are clamped to 0 so the bounds are never inverted.
        if (width <= 0) {
            width = 0
        }
        if (height <= 0) {
            height = 0
        }
        d.setBounds(0, 0, width, height)
        return d
    }

    override fun getDrawable(): Drawable {
        /**
         * view转化成bitmap
         */
        val bitmap: Bitmap = Utils.drawBitmapFromView(view, viewWidth, viewHeight)
        return fromBitmap(bitmap)
    }

    override fun getHeight(): Int = viewHeight

    override fun getWidth(): Int = viewWidth

    /**
     * view，weight 和height以及textview和span内部的图片，重新刷新，view需要重新transform
     */
    fun invalidate(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        clearCache()
        if (null != mTextView) mTextView!!.postInvalidateSpan()
    }

    fun setTextViewForInvalidate(textView: IRichTextView) {
        mTextView = textView
    }

    /**
     * 设置view 初始化ViewImageSpan的时候没有用构造的最初的view需要调用这个方法
     */
    fun setView(view: View, w: Int, h: Int) {
        // This only stores the values; unlike invalidate, it clears nothing and posts no redraw.
        this.view = view
        this.viewWidth = w
        this.viewHeight = h
    }

    init {
        onClick.observeForever {
            val v = it.x.toFloat()
            val now: Long = SystemClock.uptimeMillis()

            // 在点击位置向view模拟一次按下和抬起
            val ev: MotionEvent = MotionEvent.obtain(
                now, now, MotionEvent.ACTION_DOWN,
                v, it.y.toFloat(), 0
            )
            // The up event follows the down event by 1 ms at the same point, so the view sees a
            // tap.
            val event: MotionEvent = MotionEvent.obtain(
                now, now + 1, MotionEvent.ACTION_UP,
                v, it.y.toFloat(), 0
            )

            view.dispatchTouchEvent(ev)
            view.dispatchTouchEvent(event)
        }
    }
}
