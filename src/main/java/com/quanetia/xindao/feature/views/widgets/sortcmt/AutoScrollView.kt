/*
 * Scrolls a RecyclerView downward by itself. The view posts itself as a Runnable, and each run
 * moves stepPx pixels and reposts after 30 ms while the roll flag is set and the view is attached.
 * Attaching starts the roll and detaching stops it. Touches are not consumed.
 */
package com.quanetia.xindao.feature.views.widgets.sortcmt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 无限轮播评论
 * 实现无限滚动，自动循环滚动功能
 *
 */
class AutoScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), Runnable {

    private var isRolling = false // 定时器是否在运行
    /**
     * Pixels moved per 30 ms tick; at 2 that is about 67 pixels a second.
     */
    var stepPx = 2

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRoll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRoll()
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    fun resetRoll() {
        stopRoll()
        scrollToPosition(0)
    }

    // 滚动
    override fun run() {
        if (isRolling && isAttachedToWindow) {
            scrollBy(0, stepPx)
            postDelayed(this, 30)
        }
    }

    fun startRoll(force: Boolean = false) {
        try {
            // Without force, a second start or a start before an adapter is set does nothing;
            // removing pending callbacks first keeps a single tick loop running.
            if (!force && (isRolling || adapter == null)) {
                return
            }
            isRolling = true
            removeCallbacks(this)
            postDelayed(this, 30)
        } catch (e: Exception) {
        }
    }

    fun stopRoll() {
        try {
            if (isRolling) {
                isRolling = false
                removeCallbacks(this)
            }
        } catch (e: Exception) {
        }
    }
}
