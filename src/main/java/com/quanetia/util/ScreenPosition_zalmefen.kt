package com.quanetia.util

import android.graphics.Point
import android.view.View

/** The view's top-left corner in screen coordinates. */
fun getScreenPosition(view: View): Point {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Point(location[0], location[1])
}
