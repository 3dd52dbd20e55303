/*
 * Wraps a RecyclerView (the first child, or one bound by id) and lets the user drag the whole
 * layout past the list's top or bottom edge, then springs it back. onInterceptTouchEvent takes
 * over a vertical drag only once the list is fully scrolled to the edge selected by scrollType.
 * onTouchEvent then scrolls the layout by a damped share of the finger distance, optionally capped
 * by maxOffset. On release a Scroller animates back to the scroll position saved at the down
 * event, and computeScroll drives each frame. ScrollListener receives the live offset and the
 * release offset.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class VtOverScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * The list whose edge state decides when drags are taken over; if it is null or not a
     * RecyclerView, both edge checks return false.
     */
    private var childView: RecyclerView? = null
    /**
     * Down-event coordinates. They are not updated on move, so every dx, dy and drag offset is
     * measured from the point where the finger first touched.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * @Description  回弹方向
     * @param  0 列表到底部时回弹 1 列表到顶部时回弹 2 两端都回弹
     */
    var scrollType = 0

    /**
     * @Description  最大滚动, 0无限制
     */
    var maxOffset = 0f

    private val mScroller: Scroller = Scroller(context)
    /**
     * Scroll position at the down event and at release; the spring-back animates from mEnd to
     * mStart.
     */
    private var mStart = 0
    private var mEnd = 0
    private var mScrollListener: ScrollListener? = null

    /**
     * True only for a non-empty LinearLayoutManager whose last item is fully visible, e.g. 10
     * items with position 9 completely shown; any other layout manager returns false.
     */
    private fun isRecyclerViewToEnd(): Boolean {
        childView?.layoutManager?.let { manager ->
            if (manager is LinearLayoutManager) {
                if (manager.itemCount != 0 && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
                    return true
                }
            }
        }
        return false
    }

    private fun isRecyclerViewToStart(): Boolean {
        childView?.layoutManager?.let { manager ->
            if (manager is LinearLayoutManager) {
                if (manager.itemCount != 0 && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Replaces the child picked in onFinishInflate; an id that does not resolve to a RecyclerView
     * sets it to null.
     */
    fun bindRecycleView(id: Int) {
        childView = findViewById<View>(id) as? RecyclerView
    }

    /**
     * Ignores direction and reports scrollability from the edge state chosen by scrollType;
     * unknown types report false.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return when (scrollType) {
            0 -> {
                isRecyclerViewToEnd()
            }
            1 -> {
                isRecyclerViewToStart()
            }
            2 -> {
                isRecyclerViewToStart() || isRecyclerViewToEnd()
            }
            else -> {
                false
            }
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Runs each frame while the release animation is active; postInvalidate schedules the next
        // frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            postInvalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        childView = getChildAt(0) as? RecyclerView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the gesture from ancestors at first contact so a vertical drag can still
                // be taken over later.
                parent.requestDisallowInterceptTouchEvent(true)
                mLastX = ev.x
                mLastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - mLastX
                val dy = ev.y - mLastY
                val message = "ACTION_MOVE:: $dx $dy"
                AppLogger.tag("").d(message)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(message)
                }
                // Mostly horizontal moves go back to the parent: with dx 10 and dy 15, 10 * 1.6 =
                // 16 exceeds 15, so the layout does not intercept.
                if (abs(dx) * 1.6f > abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return super.onInterceptTouchEvent(ev)
                }
                when (scrollType) {
                    0 -> {
                        // A positive mLastY - ev.y means the finger moved up; at the list's end
                        // that pull is turned into over-scroll by intercepting.
                        if (mLastY - ev.y > 0 && isRecyclerViewToEnd()) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        }
                    }
                    1 -> {
                        if (mLastY - ev.y < 0 && isRecyclerViewToStart()) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        }
                    }
                    2 -> {
                        if (mLastY - ev.y > 0) {
                            if (isRecyclerViewToEnd()) {
                                parent.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                        } else if (mLastY - ev.y < 0) {
                            if (isRecyclerViewToStart()) {
                                parent.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                        }
                    }
                }
                // No edge case matched, so ancestors may intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event falls back to y 0, and the when below then matches no branch.
        val distanceY = event?.y ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mStart = scrollY
            }
            MotionEvent.ACTION_MOVE -> {
                // A new drag stops a running spring-back so the finger controls the position
                // immediately.
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
                // Damps the drag to 40 percent: down at y 500 and now at 400 gives 100 * 0.4 = 40
                // pixels of scroll.
                val range = (mLastY - distanceY) * 0.4f
                // Type 0 keeps only upward pulls (offset >= 0), type 1 only downward ones (<= 0),
                // and other types allow both.
                val offset = when (scrollType) {
                    0 -> {
                        range.coerceAtLeast(0f)
                    }
                    1 -> {
                        range.coerceAtMost(0f)
                    }
                    else -> {
                        range
                    }
                }
                if (maxOffset == 0f) {
                    scrollTo(0, offset.toInt())
                    mScrollListener?.onScroll(offset)
                } else {
                    // Caps the magnitude and keeps the sign: maxOffset 30 with offset -40 gives
                    // -30.
                    val max = abs(maxOffset)
                    val isBig = offset < 0
                    val finalOffset = abs(offset).coerceAtMost(max) * if (isBig) -1 else 1
                    scrollTo(0, finalOffset.toInt())
                    mScrollListener?.onScroll(finalOffset)
                }
            }
            //注意上滑问题
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mEnd = scrollY
                val dy = mEnd - mStart
                // Animates by -dy over 500 ms, returning from the release position to mStart, e.g.
                // from 40 back to 0.
                mScroller.startScroll(0, mEnd, 0, -dy, 500)
                mScrollListener?.onBoundStart(mEnd)
            }
        }
        postInvalidate()
        // Always consumes the event, so later events in the gesture keep arriving here.
        return true
    }

    fun setScrollListener(listener: ScrollListener?) {
        mScrollListener = listener
    }

    /**
     * onScroll gets each applied drag offset; onBoundStart gets the scroll position at release,
     * before the spring-back runs.
     */
    interface ScrollListener {
        fun onBoundStart(offset: Int)
        fun onScroll(offset: Float)
    }
}
