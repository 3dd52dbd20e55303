/*
 * Shows a horizontally auto-scrolling, endlessly looping strip of day cards inside a horizontal
 * scroll view. setData pads short lists, lays every card out twice in a four-card staggered
 * pattern using absolute margins, and records the first copy's extent as the loop segment. A
 * self-reposting runnable then moves the scroll position one pixel per tick, and when it passes
 * the segment end it jumps back to screenWidth so the second copy stands in for the first. A touch
 * pauses this, limits how far the user may drag from the touch-down point, and resumes scrolling
 * 1200 ms after release or after the scroll ends.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.util.dp
import com.quanetia.widgets.scroll.MHorizontalScrollView
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewItemBean
import logging.AppLogger
import kotlin.math.max

class LifePlanDanMuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val rvDanMu = MHorizontalScrollView(context)

    private val contentView = FrameLayout(context)

    private val timeInterval = 14L

    init {
        addView(rvDanMu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        rvDanMu.clipChildren = false
        rvDanMu.velocityFactor = 0.5f
        rvDanMu.setFriction(0.3f)
        rvDanMu.addView(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)

        contentView.clipChildren = false

        // Touch handling only pauses scrolling and schedules the resume; returning false leaves
        // dragging and flinging to the scroll view itself.
        rvDanMu.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch cancels any queued resume, so a resume from an earlier release
                    // cannot restart scrolling mid-drag; dragStartX anchors the drag limit used in
                    // onScroll.
                    autoScrollPausedByUser = true
                    stopAutoScroll()
                    rvDanMu.removeCallbacks(resumeAutoScrollRunnable)
                    dragStartX = rvDanMu.scrollX
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Both this and afterScroll may post a resume, but startAutoScroll removes any
                    // queued tick first, so two resumes do not double the speed.
                    rvDanMu.postDelayed(resumeAutoScrollRunnable, 1200)
                }
            }
            false
        }

        // Only positions reached while paused by the user are adjusted here; autoScrollRunnable
        // does its own wrapping.
        rvDanMu.onScroll = { x, _ ->
            if (autoScrollPausedByUser) {
                // Limit how far the user can drag away from the position where the touch started
                val maxScroll = (contentView.width - rvDanMu.width).coerceAtLeast(0)
                // Example: with dragStartX 500 and maxUserDragDelta equal to 360 px, the position
                // is held in 140..860, further capped by maxScroll.
                val minAllowed = (dragStartX - maxUserDragDelta).coerceAtLeast(0)
                val maxAllowed = (dragStartX + maxUserDragDelta).coerceAtMost(maxScroll)
                val clamped = x.coerceAtLeast(minAllowed).coerceAtMost(maxAllowed)
                if (clamped != rvDanMu.scrollX) {
                    rvDanMu.scrollTo(clamped, 0)
                }

                // The clamp may already have moved the view, so the wrap check rereads scrollX.
                val scrollX = rvDanMu.scrollX
                val segmentStart = loopSegmentStartX.toInt()
                val segmentEnd = (loopSegmentStartX + loopSegmentWidth).toInt()
                if (loopSegmentWidth > 0) {
                    if (scrollX < segmentStart) {
                        val next = scrollX - segmentStart + screenWidth
                        // dragStartX is shifted by the same jump, so the drag window stays at the
                        // same place relative to the visible cards.
                        dragStartX += next - scrollX
                        rvDanMu.scrollTo(next, 0)
                    } else if (scrollX >= segmentEnd) {
                        val next = scrollX - segmentEnd + screenWidth
                        dragStartX += next - scrollX
                        rvDanMu.scrollTo(next, 0)
                    }
                }
            }
        }

        rvDanMu.afterScroll = {
            rvDanMu.postDelayed(resumeAutoScrollRunnable, 1200)
        }
    }


    /**
     * Runs every timeInterval ms on the scroll view's message queue and reposts itself even while
     * paused; each run advances one pixel.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (!autoScrollPausedByUser) {
                var next = rvDanMu.scrollX + 1
                val segmentStart = loopSegmentStartX.toInt()
                val segmentEnd = (loopSegmentStartX + loopSegmentWidth).toInt()

                if (loopSegmentWidth > 0) {
                    // Wrap around into the duplicated segment to keep the loop seamless
                    if (next >= segmentEnd) {
                        // Example: screenWidth 1080 and segmentEnd 3000 turn next 3000 into 1080;
                        // the second copy's first card starts at 3000 and the first copy's at
                        // 1080, so both positions show the same cards at the same screen offsets.
                        next = next - segmentEnd + screenWidth
                    } else if (next < segmentStart) {
                        next = next - segmentStart + screenWidth
                    }
                }

                rvDanMu.scrollTo(next, 0)
            }
            rvDanMu.postDelayed(this, timeInterval)
        }
    }

    /**
     * Clears the pause before starting; startAutoScroll still declines to post a tick if the
     * content fits the viewport.
     */
    private val resumeAutoScrollRunnable = Runnable {
        autoScrollPausedByUser = false
        startAutoScroll()
    }

    /**
     * The first copy's first card starts at this x, which makes it the target of every wrap jump.
     */
    private val screenWidth get() = resources.displayMetrics.widthPixels

    /**
     * Last card of the first copy; its right edge defines loopSegmentWidth.
     */
    private var originalLastView: LifePlanDanItemMuView? = null
    private var dragStartX = 0
    private var autoScrollPausedByUser = false
    /**
     * Bounds of the first copy in content coordinates; while the width is 0, as before any
     * setData, no wrapping happens.
     */
    private var loopSegmentStartX = 0f
    private var loopSegmentWidth = 0f

    private val dayViews by lazy { ArrayList<LifePlanDanItemMuView>() }

    private val maxUserDragDelta = 120.dp

    /**
     * Rebuilds all cards, stopping the tick first and restarting it only once the content has a
     * measured width. A null bean or an empty day list leaves the strip empty and stopped.
     */
    fun setData(data: LifePlanStageReviewBean?) {
        stopAutoScroll()
        dayViews.clear()
        contentView.removeAllViews()

        var data = data?.dayInfos ?: emptyList()

        AppLogger.tag("DanMuView").d("setData start, size=${data.size}, childCount=${contentView.childCount}")

        if (data.isEmpty()) {
            return
        }

        // Short lists are repeated cyclically up to the smallest multiple of their size that is at
        // least 7: 1 item becomes 7, 3 become 9, 5 become 10.
        if (data.size < 7) {
            val size = data.size
            val newSize = size * ((6 + size) / size)
            val newList = ArrayList<LifePlanStageReviewItemBean>(newSize)

            while (newList.size < newSize) {
                newList.add(data[newList.size % size])
            }

            data = newList
        }

        val screenWidth = screenWidth


        val itemBaseWidthPx = 230.dp
        val itemBaseHeightPx = 98.dp

        // Random gaps are drawn once per index and shared by both copies, so the second copy
        // repeats the first exactly, which the seamless jump relies on; index 0 never gets a left
        // gap.
        val colLeftGapFirst = IntArray(data.size) { 0 }
        val colLeftGapSecond = IntArray(data.size) { 0 }
        val colTopGap = IntArray(data.size) { 0 }

        for (i in data.indices) {
            when (i % 4) {
                0 -> if (i > 0) colLeftGapFirst[i] = (16..24).random().dp
                1, 2 -> colTopGap[i] = (0..8).random().dp
                3 -> colLeftGapSecond[i] = (16..24).random().dp
            }
        }

        var maxRight = 0f

        // Lay out the items twice so the second copy can follow the first while looping
        repeat(2) { segment ->
            val segmentStartIndex = dayViews.size
            data.forEachIndexed { index, item ->
                val itemView = LifePlanDanItemMuView(context)
                itemView.setData(item)

                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    itemBaseHeightPx
                )

                // lp is changed after addView; assigning it back to layoutParams below requests a
                // layout with the final margins.
                contentView.addView(itemView, lp)
                dayViews += itemView

                AppLogger.tag("DanMuView").d(
                    "added view seg=$segment offset=$index parent=${itemView.parent != null} " +
                            "childCount=${contentView.childCount}"
                )

                // In each group of four, card 0 sits at top 90dp after the previous group, cards 1
                // and 2 step down one card height plus a gap and right by 67dp and 76dp, and card
                // 3 sits high at 30dp, one card width plus a gap right of card 0.
                when (index % 4) {
                    0 -> {
                        if (index == 0) {
                            if (segmentStartIndex == 0) {
                                lp.leftMargin = screenWidth
                                lp.topMargin = 90.dp
                            } else {
                                // The second copy's first card follows the first copy's last card
                                // using colLeftGapFirst[0], which is always 0.
                                val prev =
                                    dayViews[segmentStartIndex - 1].layoutParams as FrameLayout.LayoutParams
                                lp.leftMargin = prev.leftMargin + itemBaseWidthPx + colLeftGapFirst[index]
                                lp.topMargin = 90.dp
                            }
                        } else {
                            val prev = dayViews[segmentStartIndex + index - 1].layoutParams as FrameLayout.LayoutParams
                            lp.leftMargin = prev.leftMargin + itemBaseWidthPx + colLeftGapFirst[index]
                            lp.topMargin = 90.dp
                        }
                    }

                    1 -> {
                        val prev =
                            dayViews[segmentStartIndex + index - 1].layoutParams as FrameLayout.LayoutParams
                        lp.leftMargin = prev.leftMargin + 67.dp
                        lp.topMargin = prev.topMargin + itemBaseHeightPx + colTopGap[index]
                    }

                    2 -> {
                        val prev =
                            dayViews[segmentStartIndex + index - 1].layoutParams as FrameLayout.LayoutParams
                        lp.leftMargin = prev.leftMargin + 76.dp
                        lp.topMargin = prev.topMargin + itemBaseHeightPx + colTopGap[index]
                    }

                    3 -> {
                        val prev =
                            dayViews[segmentStartIndex + index - 3].layoutParams as FrameLayout.LayoutParams
                        lp.leftMargin = prev.leftMargin + itemBaseWidthPx + colLeftGapSecond[index]
                        lp.topMargin = 30.dp
                    }
                }

                itemView.layoutParams = lp
                if (segment == 1) {
                    // Keep the expanded state of both copies in sync
                    val leftView = dayViews[index]
                    leftView.onExpandedChanged = { expanded ->
                        itemView.setExpandedImmediate(expanded)
                    }
                    itemView.onExpandedChanged = { expanded ->
                        leftView.setExpandedImmediate(expanded)
                    }
                }

                val right = lp.leftMargin + itemBaseWidthPx
                maxRight = max(maxRight, right.toFloat())

                if (segment == 0 && index == data.size - 1) {
                    originalLastView = itemView
                }
            }
        }

        loopSegmentStartX = 0f
        // The right edge of the first copy's last card, which is also where the second copy's
        // first card begins.
        val lastLeftMargin = (originalLastView?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin ?: 0
        loopSegmentWidth = (lastLeftMargin + itemBaseWidthPx).toFloat()

        AppLogger.tag("DanMuView").d(
            "content width=${contentView.width}, loopSegmentWidth=$loopSegmentWidth, children=${contentView.childCount}"
        )

        // startAutoScroll needs the content width; since cards were just added a layout is usually
        // pending, so the start waits for the next layout change and the listener removes itself
        // to fire only once.
        if (contentView.isLaidOut && !contentView.isLayoutRequested) {
            startAutoScroll()
        } else {
            contentView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    contentView.removeOnLayoutChangeListener(this)
                    startAutoScroll()
                }
            })
        }
    }

    fun startAutoScroll() {
        val maxX = (contentView.width - rvDanMu.width).coerceAtLeast(0)
        AppLogger.tag("DanMuView").d("startAutoScroll maxX=$maxX")
        // No tick is posted when the content is not wider than the viewport, so short content
        // never scrolls.
        if (maxX <= 0) {
            return
        }
        // Removing first keeps a single tick chain however often this is called.
        rvDanMu.removeCallbacks(autoScrollRunnable)
        rvDanMu.postDelayed(autoScrollRunnable, timeInterval)
    }

    fun stopAutoScroll() {
        // Queued resume posts are left in place, so a resume scheduled by a touch still restarts
        // scrolling later.
        rvDanMu.removeCallbacks(autoScrollRunnable)
    }
}
