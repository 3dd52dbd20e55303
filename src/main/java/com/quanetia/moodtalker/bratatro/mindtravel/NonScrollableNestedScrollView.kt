/*
 * Scrolls only when code asks it to; user touches and focus changes are ignored.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.jvm.JvmOverloads

/**
 * 禁止手动/主动滑动
 */
internal class NonScrollableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Touches are never taken away from child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false leaves the touch unconsumed, so it passes back to the parent.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Skipping super skips the scroll that brings a newly focused child into view.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        // 禁止主动滑动
    }
}
