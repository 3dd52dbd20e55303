/*
 * Extensions that animate a view in only when its alpha is not already 1, then set alpha to 1.
 */
package com.quanetia.moodtalker.memory.view

import android.view.View
import com.quanetia.animator.alphaShow
import com.quanetia.animator.downAlphaShow

fun View.checkAndAlphaShow(durationMS: Long = 360L) {
    if (alpha != 1f) {
        // The current alpha is passed here, before the next line overwrites it.
        alphaShow(alpha, durationMS)
        alpha = 1f
    }
}

fun View.checkAndAlphaShowTitle(offsetY: Float = -10f, durationMS: Long = 360L) {
    if (alpha != 1f) {
        downAlphaShow(offsetY, durationMS)
        alpha = 1f
    }
}
