package com.quanetia.moodtalker.bratatro.edit.analyse

import android.graphics.PointF
import android.view.View

/**
 * Returns the point at the given fractions of this view's size, in ancestor coordinates. For
 * example, 0.5 and 0.5 give its centre.
 */
fun View.pointIn(ancestor: View, horizontalFraction: Float, verticalFraction: Float): PointF {
    val location: IntArray = IntArray(2)
    val rootLocation: IntArray = IntArray(2)

    this.getLocationInWindow(location)
    ancestor.getLocationInWindow(rootLocation)

    val x = (location[0] - rootLocation[0]).toFloat() + width * horizontalFraction
    val y = (location[1] - rootLocation[1]).toFloat() + height * verticalFraction
    return PointF(x, y)
}
