/*
 * A horizontal container around a RecyclerView that lets the user drag past the list's ends and
 * springs back on release. onInterceptTouchEvent takes over a drag only when it is mostly
 * horizontal and heads past an edge that scrollType allows. onTouchEvent then scrolls this layout
 * by a damped offset from the saved down point, and on up or cancel it starts the Scroller, which
 * computeScroll plays back frame by frame. A ScrollListener, if set, hears each offset and the
 * release position.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import kotlin.math.abs

class OverScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val mScroller: Scroller = Scroller(context)
    private var mLastX = 0f
    private var mLastY = 0f
    private var mStart = 0
    private var mEnd = 0
    private var childView: RecyclerView? = null
    // 0: end only, 1: start only, 2: both
    var scrollType = 0
    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    /**
     * True only for a LinearLayoutManager whose last item is completely visible; an empty list or
     * any other manager gives false.
     */
    private val isRecyclerViewToEnd: Boolean
        get() {
            val manager = childView?.layoutManager
            if (manager is LinearLayoutManager) {
                val count = manager.itemCount
                if (count == 0) {
                    return false
                }
                val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItem == manager.itemCount - 1) {
                    return true
                }
            }
            return false
        }

    private val isRecyclerViewToStart: Boolean
        get() {
            val manager = childView?.layoutManager
            if (manager is LinearLayoutManager) {
                val count = manager.itemCount
                if (count == 0) {
                    return false
                }
                val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    return true
                }
            }
            return false
        }

    /**
     * The answer depends only on scrollType and which list edges are reached, not on direction, so
     * for type 2 it is true whenever either end is fully showing.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return when (scrollType) {
            0 -> {
                isRecyclerViewToEnd
            }
            1 -> {
                isRecyclerViewToStart
            }
            2 -> {
                isRecyclerViewToStart || isRecyclerViewToEnd
            }
            else -> {
                false
            }
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // While the Scroller runs, each frame jumps to its current X and requests another frame,
        // so the return animation continues until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, 0)
            postInvalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The first child must be a RecyclerView; any other view type makes this cast throw.
        childView = getChildAt(0) as RecyclerView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action ?: -1
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping the parent from intercepting at the down event keeps the following
                // moves coming here, so this layout can decide who handles the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                mLastX = ev?.x ?: 0f
                mLastY = ev?.y ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val gapX = ev?.let { it.x - mLastX } ?: 0f
                val gapY = ev?.let { it.y - mLastY } ?: 0f
                val message = "ACTION_MOVE:: $gapX $gapY"
                AppLogger.tag("").d(message)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(message)
                }
                // Mostly vertical drags go back to the parent: gapX 15 and gapY 10 give 16 > 15,
                // so the move is released rather than taken.
                if (1.6f * abs(gapY) > abs(gapX)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return super.onInterceptTouchEvent(ev)
                }
                // A positive mLastX minus current X means the finger moved left, toward the list
                // end. That drag is taken only at the end, for types 0 and 2; a rightward drag is
                // taken only at the start, for types 1 and 2.
                when (scrollType) {
                    0 -> if (mLastX - (ev?.x ?: 0f) > 0 && isRecyclerViewToEnd) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                    1 -> if (mLastX - (ev?.x ?: 0f) < 0 && isRecyclerViewToStart) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                    2 -> if (mLastX - (ev?.x ?: 0f) > 0) {
                        if (isRecyclerViewToEnd) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        }
                    } else if (mLastX - (ev?.x ?: 0f) < 0) {
                        if (isRecyclerViewToStart) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        }
                    }
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val newX = event?.x ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> mStart = scrollX
            MotionEvent.ACTION_MOVE -> {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
                // The offset is measured from the down point saved during interception and damped
                // to 40%: a 100px leftward drag scrolls this layout by 40px.
                val tempX = (mLastX - newX) * 0.4f
                scrollTo(tempX.toInt(), 0)
                scrollListener?.onScroll(tempX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mEnd = scrollX
                val dX = mEnd - mStart
                // Animates over 500 ms from the released position back to the scroll position
                // recorded at ACTION_DOWN.
                mScroller.startScroll(mEnd, 0, -dX, 0, 500)
                scrollListener?.onBoundStart(mEnd)
            }
        }
        postInvalidate()
        return true
    }

    interface ScrollListener {
        fun onScroll(offset: Float)
        fun onBoundStart(offset: Int)
    }

}
