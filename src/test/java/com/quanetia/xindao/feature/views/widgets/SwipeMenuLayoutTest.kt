/*
 * Inflates the conversation row layout as a SwipeMenuLayout and lays it out at 300x60 px. The menu
 * width is the sum of the widths of every child after the first. A leftward drag of that width
 * must open the row to scrollX equal to the menu width, and a tap at x=50 must close it back to 0.
 */
package com.quanetia.xindao.feature.views.widgets

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A conversation row: a leftward swipe opens its delete menu, a tap on the content shuts it again. */
@RunWith(RobolectricTestRunner::class)
class SwipeMenuLayoutTest {

    /**
     * Each event uses the current uptime as both its down time and its event time, at y=20 inside
     * the 60 px row; it is recycled after dispatch.
     */
    private fun touch(v: View, action: Int, x: Float) {
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, action, x, 20f, 0).also { v.dispatchTouchEvent(it); it.recycle() }
    }

    /**
     * Twenty 50 ms looper steps, each followed by computeScroll, advance any scroll animation for
     * one second before scrollX is read.
     */
    private fun settle(row: SwipeMenuLayout) = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        row.computeScroll()
    }

    @Test
    fun swipeOpensTheMenuAndATapShutsIt() {
        val row = LayoutInflater.from(ApplicationProvider.getApplicationContext())
            .inflate(R.layout.mdr_chat_item_cvs, null) as SwipeMenuLayout
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 300, 60)
        val menu = (1 until row.childCount).sumOf { row.getChildAt(it).measuredWidth }
        assertTrue(menu > 0)

        touch(row, MotionEvent.ACTION_DOWN, 280f)
        touch(row, MotionEvent.ACTION_MOVE, 260f)
        // The finger ends exactly the menu width left of the down point; for example, a 120 px
        // menu gives x=160.
        touch(row, MotionEvent.ACTION_MOVE, 280f - menu)
        touch(row, MotionEvent.ACTION_UP, 280f - menu)
        settle(row)
        assertEquals(menu, row.scrollX)

        touch(row, MotionEvent.ACTION_DOWN, 50f)
        touch(row, MotionEvent.ACTION_UP, 50f)
        settle(row)
        assertEquals(0, row.scrollX)
    }
}
