/*
 * Lays out 24 reusable item views on a circle and turns them as the user drags or flings, or when
 * selectItem runs, recycling views so any number of items can cycle through. scrollValue is the
 * one shared position: gestures and the Scroller change it, curDegree and the index properties
 * derive from it, and updateItems rebinds, places and scales every child from those values.
 * computeScroll drives the Scroller, snaps to the nearest 15° step once no finger is down, and
 * then reports the item at the top. initItems must run before anything is bound or positioned.
 */
package com.quanetia.xindao.feature.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GestureDetectorCompat
import com.quanetia.cookielib.screenWidth
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin

/**
 * Wraps position + add onto 0 until size, returning -1 for an empty ring; e.g. position -1, size
 * 24 gives (-1 % 24 + 24) % 24 = 23, and position 20 with add 14 gives 34 % 24 = 10.
 */
private fun index(position: Int, size: Int, add: Int = 0): Int {
    if (size == 0) return -1
    val index = position + add
    return if (index < 0) {
        (index % size + size) % size
    } else {
        index % size
    }
}

// 输出调试日志，开启文件日志时同时写入文件
private fun String.d() {
    // Logs under an empty tag; the file copy is written only when file logging is on and a
    // fileLogger exists.
    AppLogger.tag("").d(this)
    if (isFileLoggingEnabled()) {
        fileLogger?.writeLog(this)
    }
}

@Suppress("MemberVisibilityCanBePrivate", "unused")
open class CircleOptionsView : FrameLayout {

    companion object {
        /**
         * Radians per degree, used by degree() to feed sin and cos.
         */
        private const val OneDegreeValue: Double = 1 * PI / 180
        /**
         * Scales finger movement into scrollValue units, for both drag distance and fling
         * velocity.
         */
        private const val lowRatio = 0.213F

        //总数量
        private const val circleChildCount = 24

        //每个显示的角度
        private const val circleChildDegree = 15

        //显示的数量
        private const val displayCount = 14

        /**
         * Length in ms of the showAnim rotation, and also the base of the staggered reveal in
         * updateItems.
         */
        private const val showAnimDuration = 400

        /**
         * Sizes scale with screen width against a 360-unit reference, so the layout keeps its
         * proportions across screens.
         */
        private val iconSize: Float = screenWidth() * 32F / 360F
        private val GAP: Float = screenWidth() * 24F / 360F

        private val R: Float = screenWidth() * 240F / 360F

        /**
         * r is the radius that item centres follow; the circle's centre sits R + GAP below the top
         * edge, so an item at 0° has its centre GAP + iconSize / 2 from the top.
         */
        private val r: Float = R - iconSize / 2
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    private val scroller = Scroller(context)

    /**
     * Angle added to every child: with -90 the slot at curViewIndex sits at the left, and the slot
     * six steps later sits at the top.
     */
    private var startDegree = -90

    /**
     * Scale and alpha ranges for transform: the minimum applies outside the top 15° arc, and the
     * maximum applies exactly at the top.
     */
    private val scaleMax = 1.2F

    private val scaleMin = 0.9F

    private val alphaMax = 1.0F

    private val alphaMin = 0.5F

    private fun degree(deg: Int) = (deg * OneDegreeValue).toFloat()

    /**
     * Only a child within one step (15°) of the top is interpolated, with t running from 0 at 15°
     * to 1 at 0°. For example, cos 0 = 1 gives alpha 1.0 and scale 1.2, while any farther child
     * stays at alpha 0.5 and scale 0.9.
     */
    private fun transform(v: View, i: Int) {
        val limitValue = cos(degree(circleChildDegree)) //一个间隔角度时的值
        val totalDegree = degree(curDegree)
        val degree = i * degree(circleChildDegree) + totalDegree + degree(startDegree)
        val value = cos(degree)
        val globalIndex = v.tag as? Int
        if (value > limitValue) {
            val log = "CircleOptionsView_transform item:$i $globalIndex degree:$degree"
            log.d()
            val t = (value - limitValue) / (1 - limitValue)
            v.alpha = (alphaMax - alphaMin) * t + alphaMin
            v.scaleX = (scaleMax - scaleMin) * t + scaleMin
            v.scaleY = (scaleMax - scaleMin) * t + scaleMin
        } else {
            v.alpha = alphaMin
            v.scaleX = scaleMin
            v.scaleY = scaleMin
        }
    }

    /**
     * Places child i at angle i*15 + curDegree + startDegree. Angle 0 gives translationX 0 at the
     * top of the circle, and angle 90 puts the child r to the right at the height of the circle's
     * centre.
     */
    private fun translation(v: View, i: Int) {
        val totalDegree = degree(curDegree)
        val degree = i * degree(circleChildDegree) + totalDegree + degree(startDegree)
        val cosValue = r * sin(degree)
        v.translationX = cosValue
        val sinValue = -r * cos(degree)
        v.translationY = R + GAP - height / 2f + sinValue
    }

    /**
     * Forward distance between two ring slots; e.g. from 20 to 2 on 24 slots gives 2 + 24 - 20 =
     * 6.
     */
    private fun circleFrom(from: Int, to: Int, size: Int): Int {
        return if (to < from) {
            (to + size - from)
        } else {
            to - from
        }
    }

    /**
     * The fixed slot views; each tag holds the item index that slot is currently bound to.
     */
    private val childViews = arrayListOf<LinearLayout>()

    /**
     * Writes an item into a slot's icon and label; it is called only when that slot's tag changes.
     */
    private var itemSetter: ((ImageView, TextView, Int) -> Unit)? = null

    private var itemCount = 0

    /**当前index，第一个圆的index*/
    private val curScrollItemIndex
        get() = -curDegree / circleChildDegree

    /**当前可视index*/
    private val curItemIndex
        get() = index(curScrollItemIndex, itemCount)

    /**当前可视的view*/
    private val curViewIndex
        get() = index(curScrollItemIndex, circleChildCount)

    /**即将要显示的index*/
    private val nextReadyItemIndex
        get() = index(curScrollItemIndex, itemCount, displayCount)

    /**即将要显示的view*/
    private val nextReadyViewIndex
        get() = index(curScrollItemIndex, circleChildCount, displayCount)

    /**即将要显示的上一个index*/
    private val preReadyItemIndex
        get() = index(curScrollItemIndex, itemCount, -1)

    /**即将要显示的上一个view*/
    private val preReadyViewIndex
        get() = index(curScrollItemIndex, circleChildCount, -1)

    /**
     * Evaluates to -90 * 24 / 360 = -6. The slot at curViewIndex is six steps before the top, so
     * subtracting this value from its tag gives the top position.
     */
    private val viewItemOffset
        get() = startDegree * circleChildCount / 360

    /**
     * Three scrollValue units per degree, with the sign flipped and the fraction truncated, so -45
     * gives 15° and -44 gives 14°.
     */
    private val curDegree get() = toDegree(scrollValue)

    /**
     * Set by onScroll and cleared on up or cancel; while it is true, computeScroll neither snaps
     * nor reports a selection.
     */
    private var mIsDragging = false

    /**
     * Start time of showAnim. With the default 0 the reveal delay has long passed, so every slot
     * is shown.
     */
    private var showAnimStart = 0L

    init {
        // Builds every slot once, with the icon at child 0 and the label at child 1, the order
        // updateItems relies on when casting.
        for (i in 0 until circleChildCount) {
            val linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                val itemWidth = iconSize.toInt() + 40.dp
                val itemHeight = iconSize.toInt() + 40.dp
                layoutParams = LayoutParams(itemWidth, itemHeight).apply {
                    gravity = Gravity.CENTER
                }
            }
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(
                    iconSize.toInt(),
                    iconSize.toInt()
                ).apply {
                    topMargin = 20.dp
                }
                // Ignores clicks before the slot is bound. Otherwise it reports the bound item
                // index and rotates this slot, i, to the top.
                setOnClickListener {
                    val index = (it.parent as View).tag ?: return@setOnClickListener
                    index as Int
                    onItemClick?.invoke(index)
                    scrollToIndexView(i)
                }
                linearLayout.addView(this)
            }
            AppCompatTextView(context)
                .apply {
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        20.dp,
                    )
                }
                .let { linearLayout.addView(it) }

            childViews += linearLayout
            addView(linearLayout)
        }
    }

    /**
     * Being final, the addView calls made from the init block cannot dispatch to a subclass
     * override before that subclass is initialised.
     */
    final override fun addView(child: View?) {
        super.addView(child)
    }

    /**
     * Runs while drawing; each invalidate() here schedules another pass, which is how the Scroller
     * animation and the snap keep advancing.
     */
    override fun computeScroll() {
        super.computeScroll()

        val computeScrollOffset = scroller.computeScrollOffset()
        if (computeScrollOffset) {
            scrollValue = scroller.currX.toFloat()
            updateItems()
            invalidate()
            scrollValue.toString().d()
        } else {
            // Snaps to the nearest multiple of 15° when the Scroller has stopped between steps;
            // e.g. scrollValue -66 is 22°, round(22 / 15) = 1, target 15° is scrollValue -45, so
            // dx is 21.
            if (!mIsDragging && curDegree % circleChildDegree != 0) {
                scroller.startScroll(
                    scrollValue.toInt(),
                    0,
                    (toScrollValue(
                        (round(curDegree.toFloat() / circleChildDegree) * circleChildDegree).toInt()
                    )
                            - scrollValue).toInt(),
                    0
                )
                invalidate()
            }
        }
        "$mIsDragging $curDegree ${curDegree % circleChildDegree} $curScrollItemIndex $curViewIndex".d()

        // Once settled, the slot at curViewIndex is six steps left of the top, so its tag + 6
        // modulo itemCount is the item at the top. A missing tag counts as 0, and the listener
        // fires on every pass that finds this state.
        if (scroller.isFinished && !mIsDragging && curDegree % circleChildDegree == 0 && itemCount > 0) {
            val lastIndex = childViews[curViewIndex].tag
            val lastIndexInt = lastIndex as? Int
            val itemSelect = ((lastIndexInt ?: 0) - viewItemOffset) % itemCount
            "childViews::$lastIndexInt $itemSelect".d()
            onItemSelected?.invoke(itemSelect)
        }
    }

    /**
     * Slot curViewIndex gets curItemIndex, and each later slot gets one item more, modulo
     * itemCount. Slot cur - 1 takes the preceding item instead of cur + 23. For example, with the
     * current slot 20 showing item 5, slot 2 gets item 11.
     */
    private fun updateItems() {
        if (itemCount > 0 && itemSetter != null) {
            childViews.forEachIndexed { index, linearLayout ->
                when (index) {
                    preReadyViewIndex -> {
                        if (linearLayout.tag != preReadyItemIndex) {
                            linearLayout.tag = preReadyItemIndex
                            itemSetter?.invoke(
                                linearLayout.getChildAt(0) as ImageView,
                                linearLayout.getChildAt(1) as TextView,
                                preReadyItemIndex
                            )
                        }
                    }
                    nextReadyViewIndex -> {
                        if (linearLayout.tag != nextReadyItemIndex) {
                            linearLayout.tag = nextReadyItemIndex
                            itemSetter?.invoke(
                                linearLayout.getChildAt(0) as ImageView,
                                linearLayout.getChildAt(1) as TextView,
                                nextReadyItemIndex
                            )
                        }
                    }
                    else -> {
                        val itemIndex = index(
                            curItemIndex,
                            itemCount,
                            circleFrom(curViewIndex, index, circleChildCount)
                        )

                        if (linearLayout.tag != itemIndex) {
                            linearLayout.tag = itemIndex
                            itemSetter?.invoke(
                                linearLayout.getChildAt(0) as ImageView,
                                linearLayout.getChildAt(1) as TextView,
                                itemIndex
                            )
                        }
                    }
                }

                val currentTime = AnimationUtils.currentAnimationTimeMillis()
                val diffTime = currentTime - showAnimStart
                // Staggers the reveal after showAnim: slot 0 is never changed, slots 1 to 9 show
                // at once, and slot 23 waits (23 - 9) * 400 / 15 = 373 ms.
                if (index > 0) {
                    linearLayout.visibility = if (diffTime > (index - 9) * showAnimDuration / 15) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }

                translation(linearLayout, index)
                transform(linearLayout, index)
            }
        }

    }

    /**
     * Receives the bound item index of a clicked slot; onItemSelected receives the top item after
     * the ring settles.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    private var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Three units per degree, where a negative value is a positive angle; every angle and index is
     * derived from it.
     */
    internal var scrollValue = 0F

    /**
     * Until this runs with a positive count, updateItems does nothing, so no slot is bound or
     * placed.
     */
    fun initItems(itemCount: Int, setter: (ImageView, TextView, Int) -> Unit) {
        this.itemCount = itemCount
        this.itemSetter = setter
        updateItems()
    }


    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        this.onItemClick = listener
    }

    fun setOnItemSelectedListener(listener: ((Int) -> Unit)?) {
        this.onItemSelected = listener
    }

    //负数，正转，正数反转
    private fun toScrollValue(value: Int) = -value * 3

    private fun toScrollValue(value: Float) = value * 3

    /**
     * Created on first access, which happens when the view first handles a touch.
     */
    private val mGestureDetector by lazy {
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                // Dragging leftwards (positive distanceX) raises scrollValue and lowers curDegree.
                // The slots are re-placed at once rather than through computeScroll.
                mIsDragging = true
                scrollValue += distanceX * lowRatio
                updateItems()
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // The fling has no bounds. The negated velocity matches the direction onScroll
                // uses, and computeScroll advances it frame by frame.
                scroller.fling(
                    scrollValue.toInt(), 0,
                    (-velocityX * lowRatio).toInt(), 0,
                    Int.MIN_VALUE, Int.MAX_VALUE,
                    Int.MIN_VALUE, Int.MAX_VALUE
                )
                invalidate()
                return true
            }
        })
    }

    /**
     * Feeding the detector here lets a drag that starts on an icon be taken over once onScroll or
     * onFling returns true.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any fling or snap so the drag continues from the current scrollValue; the
                // detector has already seen this down event through onInterceptTouchEvent.
                scroller.abortAnimation()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the flag and invalidating lets computeScroll snap and report once
                // motion ends.
                mIsDragging = false
                invalidate()
            }
            else -> {
            }
        }
        mGestureDetector.onTouchEvent(event)
        return true
    }

    //负数，正转，正数反转
    private fun toDegree(scroll: Float) = (-scroll / 3).toInt()

    /**
     * index is a slot, not an item, and preIndex is the slot now at the top. A gap over six slots
     * is taken the other way round; e.g. top 20 and target 2 give diff -18, which becomes 24 - 20
     * + 2 = 6. Each step scrolls 45 units.
     */
    private fun scrollToIndexView(index: Int) {
        val preIndex = (curViewIndex - viewItemOffset) % circleChildCount

        var diff = index - preIndex
        "CircleOptionsView scrollToIndexView::$preIndex $index $diff".d()
        if (diff.absoluteValue > viewItemOffset.absoluteValue) {
            diff = if (diff > 0) diff - circleChildCount else circleChildCount - preIndex + index
        }
        if (diff != 0) {
            scroller.startScroll(
                scrollValue.toInt(),
                0,
                -toScrollValue(diff * circleChildDegree),
                0
            )
            invalidate()
        }
    }

    /**
     * Absolute move to scrollValue (index - 6) * 45, which sets curScrollItemIndex to index - 6
     * and so brings item index to the top; e.g. index 0 ends at -270, which is 90°.
     */
    fun selectItem(index: Int) {
        "CircleOptionsView selectItem::$index".d()
        val scrollToIndex = (index + viewItemOffset)
        scroller.startScroll(
            scrollValue.toInt(),
            0,
            (
                toScrollValue(
                    -scrollToIndex * circleChildDegree
                ) - scrollValue
                    ).toInt(),
            0
        )
        invalidate()
    }

    /**
     * Turns the ring from scrollValue -630 (210°, fourteen steps back) to 0 over 400 ms. It also
     * records the start time that updateItems uses to reveal slots one by one.
     */
    fun showAnim() {
        scroller.startScroll(
            toScrollValue(displayCount) * circleChildDegree,
            0,
            toScrollValue(displayCount) * -circleChildDegree,
            0,
            showAnimDuration
        )
        showAnimStart = AnimationUtils.currentAnimationTimeMillis()
        invalidate()
    }
}
