/*
 * Lays the content at the padding origin and the visible menus in a row after it, then reveals
 * them by scrolling the whole layout. scrollX runs from 0 (shut) to menuWidth (fully open). Both
 * touch handlers share the down point, the last x and the dragging flag. startDragIfSwiped turns a
 * move into a drag, and smoothScrollTo with computeScroll animates the snap.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A list row whose first child is its content and whose other children are menu buttons laid out
 * to the content's right: a leftward swipe reveals them, a release snaps the row open or shut, and
 * a tap on the content of an open row shuts it. Taps and clicks otherwise reach the row as usual.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    /**
     * The sum of the visible menus' widths from the last measure, and the largest scrollX a drag
     * or openMenu reaches.
     */
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        // The menu buttons take their given (or own) widths and the content's height.
        val menuHeight = MeasureSpec.makeMeasureSpec(content.measuredHeight, MeasureSpec.EXACTLY)
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (menu.visibility == View.GONE) continue
            // A fixed width is used as is. MATCH_PARENT or WRAP_CONTENT (negative) lets the menu
            // size itself unbounded.
            val w = menu.layoutParams.width
            menu.measure(
                if (w >= 0) MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                menuHeight
            )
            menuWidth += menu.measuredWidth
        }
        // Only the content counts. The menus lie past the right edge until scrolled in.
        setMeasuredDimension(
            resolveSize(content.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(content.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val content = getChildAt(0) ?: return
        content.layout(paddingLeft, paddingTop, paddingLeft + content.measuredWidth, paddingTop + content.measuredHeight)
        // With content 0..1080 and menus 200 and 150 wide, the menus go at 1080..1280 and
        // 1280..1430.
        var left = content.right
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (menu.visibility == View.GONE) continue
            menu.layout(left, paddingTop, left + menu.measuredWidth, paddingTop + menu.measuredHeight)
            left += menu.measuredWidth
        }
    }

    val isMenuOpen: Boolean get() = scrollX > 0

    fun openMenu() = smoothScrollTo(menuWidth)

    fun closeMenu() = smoothScrollTo(0)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> startDragIfSwiped(ev)
            // Touch x ignores scroll, so width - scrollX is where the menu shows on screen. For
            // example, 1080 - 350 = 730. A tap left of it shuts the row and is consumed.
            MotionEvent.ACTION_UP -> if (isMenuOpen && !dragging && ev.x < width - scrollX) {
                closeMenu()
                return true
            }
        }
        // Once dragging, returning true takes the rest of the gesture from the children.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x
                super.onTouchEvent(ev)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                startDragIfSwiped(ev)
                if (dragging) {
                    // A leftward move raises scrollX by the distance, clamped. For example,
                    // scrollX 100 with lastX 500 and x 460 gives 140.
                    scrollTo((scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth), 0)
                    lastX = ev.x
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // The snap goes to the nearer side. With a 350 menu, 176 opens and 175 closes.
                if (scrollX > menuWidth / 2) openMenu() else closeMenu()
                return true
            } else if (ev.actionMasked == MotionEvent.ACTION_UP && isMenuOpen && ev.x < width - scrollX) {
                closeMenu()
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    /** A horizontal move past the touch slop takes the gesture from the list and from a pending click. */
    private fun startDragIfSwiped(ev: MotionEvent) {
        // With no visible menu the row never drags, so list scrolling and clicks are untouched.
        if (dragging || menuWidth == 0) return
        val dx = ev.x - downX
        if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
            dragging = true
            lastX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
            cancelLongPress()
            isPressed = false
        }
    }

    private fun smoothScrollTo(x: Int) {
        // Always 200 ms, whatever the distance. computeScroll applies each step until the scroller
        // finishes.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }
}
