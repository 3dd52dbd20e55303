/*
 * Kotlin extensions for View visibility, for inflating a layout id, and for detaching a view from
 * its parent.
 */
package com.quanetia.cookielib

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun Int.inflate(context: Context? = null): View {
    val ctx = context ?: LibConfig.getApp()
    // A throwaway FrameLayout supplies layout params for the root's attributes, while attachToRoot
    // false keeps the returned view detached.
    return LayoutInflater.from(ctx).inflate(this, FrameLayout(ctx), false)
}

fun View.makeFree(invalidate: Boolean = true) {
    if (parent != null) {
        // removeView requests relayout and redraw; removeViewInLayout skips that, for removal
        // during a layout pass.
        if (invalidate) {
            (parent as? ViewGroup)?.removeView(this)
        } else {
            (parent as? ViewGroup)?.removeViewInLayout(this)
        }
    }
}

fun View.show() {
    visibility = View.VISIBLE
}
