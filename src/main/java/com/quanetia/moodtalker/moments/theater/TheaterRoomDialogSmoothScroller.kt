/*
 * Smooth scroller whose scroll time is fixed at duration milliseconds for any distance dx.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TheaterRoomDialogSmoothScroller(private val duration: Int, context: Context) :
    LinearSmoothScroller(context) {
    override fun calculateTimeForScrolling(dx: Int): Int {
        return duration
    }
}
