package com.quanetia.cookielib

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout


/**
 * inflate View
 */
fun Int.inflateView(context: Context? = null): View {
    //Obtain the Context object
    val tempContext = context ?: AppConfig.app
    //inflate the layout xml
    return LayoutInflater.from(tempContext).inflate(this, FrameLayout(tempContext), false)
}

/**
 * Remove the View from the parent
 *
 * @param invalidate When removing the corresponding one View，Whether to use directly removeView()
 *                   or removeViewInLayout()
 */
fun View.detachView(invalidate: Boolean = true) {
    // A view without a parent, or whose parent is not a ViewGroup, is left as it is.
    parent?.apply {
        if (invalidate) {
            (this as? ViewGroup)?.removeView(this@detachView)
        } else {
            (this as? ViewGroup)?.removeViewInLayout(this@detachView)
        }
    }
}

/**
 * 设置View的显示与隐藏
 */
fun View.makeGone() {
    visibility = View.GONE
}
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * add a scaling animation during View click
 */
fun View.addClickScale(scale: Float = 0.9f, duration: Long = 150) {
    setOnTouchListener { v, event ->
        when (event.action) {
            // Only the press shrinks the view; move events fall through without changing the
            // scale.
            MotionEvent.ACTION_DOWN -> {
                    animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
            }

            // CANCEL must also restore the scale, otherwise a gesture taken over by a parent
            // leaves the view shrunk.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                animate().scaleX(1.0f).scaleY(1.0f).setDuration(duration).start()
            }

            else -> {
                // do nothing
            }
        }

        // Passing the event on to onTouchEvent keeps the normal click and press handling, and its
        // result becomes the listener's result, so the touch is consumed only when the view would
        // consume it anyway.
        onTouchEvent(event)
    }
}
