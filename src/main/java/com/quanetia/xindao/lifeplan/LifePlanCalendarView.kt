/*
 * Shows up to 24 daily-plan cells from a data list, plays a staggered entrance animation over them
 * and can then place a GO marker over the cell for the logged-in user's current day. Construction
 * inflates the layout, collects the 24 parent containers in id order, puts one item view in each
 * and hides them all. A caller binds data with setData and then runs animateAppear. resetView
 * returns the view to its hidden start state for another run. Positions in dayParentViews,
 * itemViews and dataItem match one to one, and both the click handler and the animation count read
 * dataItem at the moment they run.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.ui.clickToScale
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyPlanBean
import com.quanetia.xindao.lifeplan.preview.LifePlanDayItemView
import com.quanetia.xindao.route.util.getLoginUserConf
import java.util.Calendar
import kotlin.math.min

/**
 * Calendar of 24 day cells with a GO marker.
 * - 24 day parents: each hosts a single LifePlanDayItemView (94×78dp)
 * - Animation: staggered appear, one parent after another
 * - GO marker (ImageView) is placed at the top right of the current day's parent
 */
class LifePlanCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Called with a position into dataItem and the bean at that position; while it is null, a tap
     * only plays the scale feedback.
     */
    private var onDayItemClickListener: ((index: Int, item: LifePlanDailyPlanBean) -> Unit)? = null
    // 24 个索引对应的 FrameLayout
    private val dayParentViews = mutableListOf<FrameLayout>()

    // 24 个 item view（与 dayParentViews 一一对应）
    private val itemViews = mutableListOf<LifePlanDayItemView>()

    // 入场下落距离
    private val startOffsetPx: Float = getDp(-10f)

    private lateinit var bgGo: ImageView
    /**
     * Holds the most recently posted GO runnable so onDetachedFromWindow can remove it before it
     * runs.
     */
    private var goTask: Runnable? = null

    /**
     * Order matters: findViews must fill dayParentViews before initItemsIntoParents iterates it,
     * and resetView runs last so every parent starts transparent and shifted.
     */
    init {
        inflate(context, R.layout.mdr_lifeplan_calendar, this)
        // Turning clipping off lets children draw outside their bounds, such as cells raised by
        // the -10dp start offset or the marker placed 13dp above a cell's top edge.
        clipChildren = false
        clipToPadding = false
        findViews()
        initItemsIntoParents()
        // Initially hidden
        resetView()
    }

    /** 找到所有 parent 容器与 bgGo */
    private fun findViews() {
        bgGo = findViewById(R.id.bgGo)

        // The add order below fixes the index of each parent, so dayParent1 is position 0 and
        // dayParent24 is position 23.
        dayParentViews.clear()
        dayParentViews.collectIntoDayViews(R.id.dayParent1)
        dayParentViews.collectIntoDayViews(R.id.dayParent2)
        dayParentViews.collectIntoDayViews(R.id.dayParent3)
        dayParentViews.collectIntoDayViews(R.id.dayParent4)
        dayParentViews.collectIntoDayViews(R.id.dayParent5)
        dayParentViews.collectIntoDayViews(R.id.dayParent6)
        dayParentViews.collectIntoDayViews(R.id.dayParent7)
        dayParentViews.collectIntoDayViews(R.id.dayParent8)
        dayParentViews.collectIntoDayViews(R.id.dayParent9)
        dayParentViews.collectIntoDayViews(R.id.dayParent10)
        dayParentViews.collectIntoDayViews(R.id.dayParent11)
        dayParentViews.collectIntoDayViews(R.id.dayParent12)
        dayParentViews.collectIntoDayViews(R.id.dayParent13)
        dayParentViews.collectIntoDayViews(R.id.dayParent14)
        dayParentViews.collectIntoDayViews(R.id.dayParent15)
        dayParentViews.collectIntoDayViews(R.id.dayParent16)
        dayParentViews.collectIntoDayViews(R.id.dayParent17)
        dayParentViews.collectIntoDayViews(R.id.dayParent18)
        dayParentViews.collectIntoDayViews(R.id.dayParent19)
        dayParentViews.collectIntoDayViews(R.id.dayParent20)
        dayParentViews.collectIntoDayViews(R.id.dayParent21)
        dayParentViews.collectIntoDayViews(R.id.dayParent22)
        dayParentViews.collectIntoDayViews(R.id.dayParent23)
        dayParentViews.collectIntoDayViews(R.id.dayParent24)
    }

    /** 同步填充 24 个 itemView，并绑定各自 parent 的点击事件 */
    private fun initItemsIntoParents() {
        // 为每个 parent 建一个 itemView
        itemViews.clear()

        dayParentViews.forEachIndexed { idx, parent ->
            val item = LifePlanDayItemView(context)

            // item 固定 94×78dp，居中放在 parent 中
            val lp = FrameLayout.LayoutParams(
                getDp(94), getDp(78)
            ).apply { gravity = Gravity.CENTER }
            item.layoutParams = lp

            parent.addView(item)

            // parent 区域的点击事件：缩放反馈后回调
            parent.setOnClickListener {
                it.clickToScale(160)
                // The bounds check uses the data present at tap time, so with 20 beans a tap on
                // position 22 scales the cell but sends no callback.
                if (idx < dataItem.size) {
                    onDayItemClickListener?.invoke(idx, dataItem[idx])
                }
            }

            itemViews.add(item)
        }
    }

    /** 将 GO 移动到第 dayNum 天 parent 的右上角；带 200ms 等待 */
    private fun showGo(dayNum: Int) {
        val task = Runnable {
            // The cell is found by its day number rather than by position, and stage cells are
            // skipped, so when stage cells come earlier, day 5 can sit at a later position; if no
            // cell matches, nothing is shown.
            val idx = itemViews.indexOfFirst { !it.isStageType && it.dayIndex == dayNum }
            if (idx < 0 || idx >= dayParentViews.size) return@Runnable

            val parent = dayParentViews[idx]

            // Use getLocationOnScreen to get parent screen position
            val parentLoc = IntArray(2)
            parent.getLocationOnScreen(parentLoc)
            val pX = parentLoc[0]
            val pY = parentLoc[1]

            // Root screen origin to convert into local coordinates
            val rootLoc = IntArray(2)
            this.getLocationOnScreen(rootLoc)
            val rX = rootLoc[0]
            val rY = rootLoc[1]

            val lp = bgGo.layoutParams as ViewGroup.MarginLayoutParams
            // Screen-coordinate differences convert the cell's position into this view's local
            // space. For example, a cell at x=300 with width 200, a root at x=20 and a marker 60px
            // wide give a start margin of 420, which lines the marker's right edge up with the
            // cell's right edge.
            lp.marginStart = pX + parent.width - rX - bgGo.width
            lp.topMargin = pY - rY - getDp(13)
            bgGo.layoutParams = lp

            bgGo.animate().alpha(1f).setDuration(500).start()
        }
        goTask = task
        // Posting to bgGo with a 200ms delay makes the layout pass run before the marker fades in.
        bgGo.postDelayed(task, 200)
    }

    /**
     * 进入动画：
     * - 每个 parent：从 offset 落到 0 且显现
     * - 间隔：依次间隔 100ms
     * - 单个动画的过程：500ms
     * - 加速减速插值器
     * 最后一个动画结束后按需显示 GO，并回调 onCompletion。
     */
    fun animateAppear(showGo: Boolean, onCompletion: (() -> Unit)? = null) {
        alpha = 1f
        // Only the first cnt parents animate; with 10 beans, parents 10 to 23 stay transparent at
        // the start offset.
        val cnt = min(dataItem.size, dayParentViews.size)
        if (cnt == 0) {
            onCompletion?.invoke()
            return
        }
        dayParentViews.forEachIndexed { i, parent ->
            if (i < cnt) {
                // Each cell starts 100ms after the previous one, so position 23 starts at 2300ms
                // and ends at 2800ms.
                val delayMs = (i * 100).toLong()
                parent.animate().alpha(1f).translationY(0f)
                    .setDuration(500).setStartDelay(delayMs)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // Every animation lasts 500ms and the last cell has the longest delay, so
                        // its end action marks the end of the whole sequence and runs the GO step
                        // and onCompletion just once.
                        if (i == cnt - 1) {
                            // The day number is read when the animation finishes, not when
                            // animateAppear is called.
                            val dayNum = getLoginUserConf().value?.rebornInfo?.dayNum
                            if (showGo && dayNum != null && dayNum > 0) {
                                this.showGo(dayNum)
                            }
                            onCompletion?.invoke()
                        }
                    }
                    .start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        bgGo.removeCallbacks(goTask)
        super.onDetachedFromWindow()
    }

    /** 隐藏整个视图，并把所有 parent 隐藏、移到入场起点 */
    fun resetView() {
        alpha = 0f
        dayParentViews.forEach {
            it.alpha = 0f
            it.translationY = startOffsetPx
        }
    }

    /** 当前展示的数据 */
    private var dataItem: MutableList<LifePlanDailyPlanBean> = mutableListOf()

    fun setData(data: List<LifePlanDailyPlanBean>?) {
        // toMutableList copies the input, so later changes to the caller's list do not affect
        // clicks or the animation count.
        dataItem = data?.toMutableList() ?: mutableListOf()
        val availableItems = itemViews.size
        for (j in 0 until availableItems) {
            val item = data?.getOrNull(j)
            val itemView = itemViews.getOrNull(j)
            if (item == null) {
                // Only the item view is hidden; its parent stays in place and can still be tapped,
                // but the click check then finds no data.
                itemView?.gone()
                continue
            }
            itemView?.visibility = View.VISIBLE
            itemView?.setDayTitle(item.oneSentence ?: "")
            if (item.type == 0) {
                // A missing dayNum falls back to 1 for both the index and the "Day." label.
                itemView?.setDayIndex(item.dayNum ?: 1, 1)
                itemView?.setDayTime("Day." + (item.dayNum ?: 1) + " ")
            } else {
                val cal = Calendar.getInstance().apply {
                    timeInMillis = item.time ?: 0L
                }
                // Calendar.MONTH counts from zero, hence the +1, and the timestamp is read in the
                // device's default time zone; a null time falls back to 0L, the epoch.
                val month = cal.get(Calendar.MONTH) + 1
                val day = cal.get(Calendar.DAY_OF_MONTH)
                itemView?.setDayTime("${month}月 ${day}日")
                // Marking the cell as a stage cell removes it from the GO marker search in showGo.
                itemView?.setStageType(item.type)
            }
        }
    }

    fun setOnDayItemClickListener(listener: (index: Int, item: LifePlanDailyPlanBean) -> Unit) {
        this.onDayItemClickListener = listener
    }

    /** 小工具：把 parent 容器收集到 list */
    private fun MutableList<FrameLayout>.collectIntoDayViews(idRes: Int) {
        // Each container is found through this view's own findViewById, so the ids must exist in
        // the inflated layout.
        this.add(findViewById(idRes))
    }
}
