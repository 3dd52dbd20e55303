package com.quanetia.util

import android.graphics.Point
import android.view.View

/** The view's top-left corner in screen coordinates. */
fun View.getScreenPosition(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}
