package com.quanetia.cookielib

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * The display's full size in pixels, system bars included, as width to height.
 */
@Suppress("DEPRECATION")
fun screenRealSize(): Pair<Int, Int> {
    val point = Point()
    (getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    return point.x to point.y
}
