/*
 * Arranges tab views on an ellipse inside a FrameLayout and rotates them so the selected tab moves
 * to slot 0. Taps, horizontal flings and outside calls all go through changeToIndex. changeToIndex
 * works out a signed step count, stores the slot each tab will take in nextOrders and starts a
 * ValueAnimator. Each frame moves every tab from its slot in lastOrders by that many slots. When
 * the animation ends, nextOrders becomes lastOrders.
 */
package com.quanetia.moodtalker.memory

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.quanetia.util.floatDp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.sin

/**
 * 环形tab指示器
 * 功能：
 * 1、6个tab沿椭圆分布，切换时旋转
 * 2、点击tab跳转
 * 3、手动左右滑动变化
 */
class UIEllipseIndicatorView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0,
                                                       defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val expectedHeight: Float by lazy {
        floatDp(resources, 152f)
    }
    private var sizeRatio: Float = 0f
    /**
     * These initializers run while sizeRatio is still 0, so the centre and radii start at 0 and
     * get real values only in onSizeChanged.
     */
    private var centerX = getToRatioSize(187.5f)
    private var centerY = getToRatioSize(74f)
    private var radiusX = getToRatioSize(156f)
    private var radiusY = getToRatioSize(40f)
    private var angle = 0f
    private var tempAngle = 0f
    private val startOffset = 1.6307963f
    private val itemViews = mutableListOf<MemoryTabView>()

    private val splitAngles = listOf(
            0.0,
            0.7330382858376184,
            1.8849555921538759,
            3.3510321638291125,
            3.979350694547071,
            5.445427266222308
    )
    private var selectedIndex = 0
    private var lastOrders = mutableListOf(0, 1, 2, 3, 4, 5) // 动画前各tab对应的最终停留位置（0 - 5）
    private var nextOrders = mutableListOf(0, 1, 2, 3, 4, 5) // 旋转结束后赋给lastOrders

    /**
     * Signed slot count of the current rotation, set by changeToIndex and used as the animation's
     * step count.
     */
    private var nextOffsetIndex = 0
    private var angleAnimator: ValueAnimator? = null

    /**
     * Tests against child.x and child.y, which include the translation from layout and animation;
     * the first matching child in child order wins.
     */
    private fun findChildViewUnder(x: Float, y: Float): View? {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x >= child.x &&
                    x < child.x + child.width &&
                    y >= child.y &&
                    y < child.y + child.height) {
                return child
            }
        }
        return null
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Claiming the down event lets the detector go on to report the fling.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only mostly horizontal flings count: rightward selects the previous tab, leftward
            // the next, clamped to the list ends.
            if (abs(velocityX) > abs(velocityY)) {
                if (velocityX > 0) {
                    changeToIndex((selectedIndex - 1).coerceAtLeast(0))
                } else {
                    changeToIndex((selectedIndex + 1).coerceAtMost(itemViews.size - 1))
                }
                return true
            }
            return false
        }
    })

    init {
        // 初始值
        sizeRatio = 1f
        // Events feed the detector first; on lift the tab under the finger is clicked, and
        // returning true keeps every touch here.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                val child = findChildViewUnder(event.x, event.y)
                child?.performClick()
            }
            true
        }
    }

    private fun getToRatioSize(size: Float): Float {
        return floatDp(resources, size) * sizeRatio
    }

    private fun layoutItems() {
        itemViews.forEachIndexed { index, child ->
            val itemSize = getToRatioSize(120f)

            if (child.parent == null) {
                addView(child, LayoutParams(itemSize.toInt(), itemSize.toInt()))
            }

            // Places item i in slot i by its list index, centred on the ellipse point by
            // subtracting half the item size.
            val rotationAngle = startOffset + (splitAngles.getOrNull(index) ?: 0.0).toFloat()

            val x = centerX + radiusX * cos(rotationAngle)
            val y = centerY + radiusY * sin(rotationAngle)
            child.translationX = x - itemSize / 2
            child.translationY = y - itemSize / 2
        }
    }

    /**
     * 旋转动画
     */
    private fun startEllipticalAnimation() {
        val startAngle = 0f
        val endAngle = (nextOffsetIndex * PI / 3).toFloat()
        angleAnimator?.cancel()
        angleAnimator = ValueAnimator.ofFloat(startAngle, endAngle).apply {
            addUpdateListener {
                // Dividing by endAngle turns the animated angle into a 0-to-1 fraction, whatever
                // the rotation's sign.
                val animatedFraction = (it.animatedValue as Float) / endAngle
                updateItemPositions(animatedFraction)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    lastOrders = nextOrders.toMutableList()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // One step takes 240 ms; two or three steps give 480 or 720, capped at 400.
            val duration = (240 * nextOffsetIndex.absoluteValue).coerceAtMost(400).coerceAtLeast(160)
            setDuration(duration.toLong())
            start()
        }
    }

    private fun updateItemPositions(showPercent: Float) {
        for (lastOrder in 0 until 6) {
            val adjustedAngle = lastOrders.indexOf(lastOrder)
            val nextSplitAngle = splitAngles[adjustedAngle]
            val nextOrder = adjustedAngle + nextOffsetIndex
            // lastOrders.indexOf gives the tab's current slot; wrapping past either end adds or
            // subtracts a full turn so the tab keeps one direction, e.g. slot 5 with offset +1
            // ends at slot 0 plus 2π.
            val distance = if (nextOrder < 0) {
                (splitAngles[nextOrder + 6] - 2 * PI - nextSplitAngle)
            } else if (nextOrder <= 5) {
                splitAngles[nextOrder] - nextSplitAngle
            } else {
                (splitAngles[nextOrder % 6] + 2 * PI - nextSplitAngle)
            }
            val rotationAngle = nextSplitAngle + distance * showPercent + startOffset
            val x = centerX + radiusX * cos(rotationAngle).toFloat()
            val y = centerY + radiusY * sin(rotationAngle).toFloat()
            // 60 is half the 120 item size; the loop reads items 0 to 5, so itemViews must hold at
            // least six.
            itemViews[lastOrder].translationX = x - getToRatioSize(60f)
            itemViews[lastOrder].translationY = y - getToRatioSize(60f)
        }
    }

    fun changeToIndex(index: Int) {
        // lastOrders代表没点击之前
        val displayOrderDiff = index - selectedIndex
        if (displayOrderDiff == 0) return
        angleAnimator?.cancel()
        for (i in 0 until 6) {
            // Slot i will hold item (i + index) % 6, so the chosen item lands in slot 0.
            nextOrders[i] = (i + index) % 6
        }
        // Takes the shorter way round, signed opposite to the index change: 0 to 1 gives -1, 0 to
        // 4 gives 2, 5 to 1 gives -2.
        val nextDistance = if (abs(displayOrderDiff) > 2) {
            if (displayOrderDiff > 0) (6 - displayOrderDiff) else -(6 + displayOrderDiff)
        } else {
            -displayOrderDiff
        }
        selectedIndex = index

        tempAngle = angle
        angle = tempAngle + 1.0471976f * nextDistance
        nextOffsetIndex = nextDistance
        startEllipticalAnimation()
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldheight)
        // Rescales only when the height changes; the ratio is height over the 152dp reference,
        // while centre x follows the real width.
        if (height != oldheight) {
            sizeRatio = height / expectedHeight
            centerX = width / 2f
            centerY = getToRatioSize(74f)
            radiusX = getToRatioSize(156f)
            radiusY = getToRatioSize(40f)
            layoutItems()
        }
    }

    fun setItemViews(tabViews: Array<MemoryTabView>) {
        itemViews.clear()
        itemViews.addAll(tabViews)
        layoutItems()
    }

}
