/*
 * Lays out one week of a life-plan map as seven day views along a curve around an egg figure,
 * mirroring the arrangement for the second week. The constructor inflates the layout, binds the
 * children, wires day clicks to a listener set from outside, and applies the week layout before
 * any data arrives. Callers then set the week index, the real flag and the show type. They feed
 * day data through setData and the egg identity through setEggUid, and can run the staged entrance
 * animation. The isReal flag picks between a PAG egg, loaded from a URL or a bundled asset, and a
 * static drawable.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.ui.clickToScale
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanWeekDetailBean
import com.quanetia.xindao.lifeplan.MapShowType
import com.quanetia.xindao.lifeplan.R
import com.quanetia.xindao.lifeplan.getLifePlanGoingDayNum
import com.quanetia.xindao.route.service.cache.rebornAction
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlin.jvm.JvmOverloads

/**
 * 每周项方法
 */
class LifePlanMapWeekItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Horizontal offsets in dp for day positions 0 to 6. Each is doubled when applied, so day 3
     * sits at -145dp from its anchor and flips to +145dp in week 2.
     */
    private val baseOffsetsDp = floatArrayOf(0f, -48.5f, -72.5f, -48.5f, 0f, 48.5f, 0f)

    /**
     * 1-based week number. Week 2 is the only mirrored week, week 1 is the only one without a
     * title, and the default title text comes from this number.
     */
    private var weekIndex = 1

    /**
     * Pending auto-hide for the speech bubble, kept so a second tap or detaching can cancel it.
     */
    private var hideRunnable: Runnable? = null
    private var currentWeekNum: Int = 1

    /**
     * Picks the PAG egg or the static egg image in setEggUid and animateAppear, and makes
     * resetView keep day progress, so set it before those calls.
     */
    private var isReal: Boolean = false

    /**
     * 当前展示类型
     */
    var showType: MapShowType = MapShowType.PREVIEW
        set(value) {
            field = value
            // Any type other than PREVIEW hides the egg base, the body image and the PAG view
            // together. PREVIEW shows all three, which is why init assigns it once more at the
            // end.
            if (value != MapShowType.PREVIEW) {
                eggBodyView.hide()
                eggBaseView.hide()
                eggBodyPagView.hide()
            } else {
                eggBodyView.show()
                eggBaseView.show()
                eggBodyPagView.show()
            }
        }

    fun isReal(): Boolean {
        return isReal
    }

    fun setReal(isReal: Boolean) {
        this.isReal = isReal
    }

    /**
     * Resets the stored week number to 1 and re-runs the layout, so a title set through
     * updateTitle(title, week) is replaced by the default for this index.
     */
    fun setWeekIndex(index: Int) {
        weekIndex = index
        currentWeekNum = 1
        applyWeekLayout()
    }

    /**
     * 切换周样式
     */
    private fun applyWeekLayout() {
        // In week 2 the egg moves 183dp to the opposite side; every other week keeps +183dp.
        val horizontalOffsetDp = if (weekIndex == 2) -183 else 183

        (eggBaseView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart = horizontalOffsetDp.dp
            eggBaseView.layoutParams = it
        }

        listOf(eggBodyView, eggBodyPagView).forEach {
            (it.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
                layoutParams.marginStart = horizontalOffsetDp.dp
                it.layoutParams = layoutParams
            }

            // Mirrors the egg body in week 2 so it faces the flipped curve; the base image is only
            // moved, not flipped.
            it.scaleX = if (weekIndex == 2) -1f else 1f
        }

        // getOrElse gives 0 for any position past the offset table, so an extra day view would
        // stay on the anchor line.
        dayViews.forEachIndexed { index, view ->
            var horizontalOffsetDp = baseOffsetsDp.getOrElse(index) { 0f }
            if (weekIndex == 2) horizontalOffsetDp = -horizontalOffsetDp
            (view.layoutParams as ViewGroup.MarginLayoutParams).let {
                // Example: index 1 in week 2 gives 48.5, doubled to 97dp.
                it.marginStart = (horizontalOffsetDp * 2).dp.toInt()
                view.layoutParams = it
            }
        }
        // Week 1 hides the title and both decorations; any other week shows them.
        val visible = if (weekIndex == 1) View.GONE else View.VISIBLE
        titleLabel.visibility = visible
        leftDeco.visibility = visible
        rightDeco.visibility = visible
        updateTitle()
    }

    /**
     * A later setWeekIndex overwrites both the title and the week number set here.
     */
    fun updateTitle(title: String, week: Int) {
        titleLabel.text = title
        currentWeekNum = week
    }

    /**
     * Weeks 1 to 3 get fixed titles, and any other index uses the numbered template, e.g. 4 gives
     * 第4周.
     */
    private fun updateTitle() {
        titleLabel.text = when (weekIndex) {
            1 -> "第一周"
            2 -> "第二周"
            3 -> "第三周"
            else -> "第${weekIndex}周"
        }
    }


    /**
     * Day views in on-screen order. The list position is both the offset index and the index into
     * setData's list.
     */
    private val dayViews = mutableListOf<LifePlanMapWeekDayView>()

    private lateinit var titleLabel: TextView
    private lateinit var leftDeco: ImageView
    private lateinit var rightDeco: ImageView
    private lateinit var eggBaseView: ImageView
    private lateinit var eggBodyView: ImageView
    private lateinit var bubbleTv: TextView
    private lateinit var bubbleView: Group
    private lateinit var eggBodyPagView: PagAnimationView

    /**
     * bindViews must run before setupDayViews and applyWeekLayout, because both read the lateinit
     * views and dayViews.
     */
    init {
        inflate(context, R.layout.mdr_lifeplan_view_week_item, this)
        bindViews()
        setupDayViews()
        applyWeekLayout()
        setDefaultState()
        // Children get large margins and animated scales, so clipping is off to let them draw
        // outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        // This is set last, once setupDayViews has found the egg views that its setter shows.
        showType = MapShowType.PREVIEW
    }

    private fun bindViews() {
        titleLabel = findViewById(R.id.titleLabel)
        leftDeco = findViewById(R.id.titleLeft)
        rightDeco = findViewById(R.id.titleRight)
        eggBaseView = findViewById(R.id.eggStub)
        eggBodyView = findViewById(R.id.eggView)
        bubbleTv = findViewById(R.id.bubbleTv)
        bubbleView = findViewById(R.id.bubbleGp)
        eggBodyPagView = findViewById(R.id.pagView)
    }


    /**
     * getIdentifier returns 0 when no drawable has that name, and then the current image is left
     * as it is.
     */
    private fun setImageByName(imageView: ImageView, resourceName: String) {
        val resId: Int = resources.getIdentifier(resourceName, "drawable", context.packageName)
        if (resId != 0) {
            imageView.setImageResource(resId)
        }
    }

    private fun setupDayViews() {
        dayViews.clear()
        dayViews.add(findViewById(R.id.weekDay1))
        dayViews.add(findViewById(R.id.weekDay2))
        dayViews.add(findViewById(R.id.weekDay3))
        dayViews.add(findViewById(R.id.weekDay4))
        dayViews.add(findViewById(R.id.weekDay5))
        dayViews.add(findViewById(R.id.weekDay6))
        dayViews.add(findViewById(R.id.weekDay7))

        // Day indices are 1-based. The handler reads onDayClickListener at click time, so the
        // listener can be set after construction.
        dayViews.forEachIndexed { index, dayView ->
            dayView.setDayIndex(index + 1)
            // 设置内部的点击事件监听
            dayView.setOnDayClickListener { view, data ->
                view.clickToScale()
                onDayClickListener?.invoke(view, data)
            }
        }
    }

    /**
     * 默认初始状态
     *
     */
    fun setDefaultState() {
        // 让所有子 View 初始化为默认状态（空数据）
        dayViews.forEach { dayView ->
            dayView.setData(null)
        }
        // 让蛋是默认灰色
        setImageByName(eggBaseView, "life_plan_egg_base")
        setImageByName(eggBodyView, "life_plan_egg_body_default")
    }

    /**
     * 清空数据
     */
    fun resetView() {
        // Puts the egg and the days in the hidden, shrunken start state that animateAppear uses,
        // so the entrance can be replayed.
        eggBodyView.alpha = 0f
        eggBodyView.translationY = -20f.dp
        eggBodyPagView.alpha = 0f
        eggBaseView.alpha = 0f
        eggBaseView.scaleX = 0.1f
        eggBaseView.scaleY = 0.1f

        dayViews.forEach {
            it.alpha = 0f
            it.scaleX = 0.1f
            it.scaleY = 0.1f
            // Only non-real previews lose their gray state and progress (set to -1); a real plan
            // keeps its day progress across a reset.
            if (!isReal) {
                it.setGray(false)
                it.setTodayProgress(-1)
                it.setNewProgress(-1)
            }
        }
    }

    /**
     * 整个周入场动画
     */
    fun animateAppear(onCompletion: (() -> Unit)? = null) {
        // 设置初始状态（透明，且缩小到0.1倍）
        eggBodyView.alpha = 0f
        eggBodyView.translationY = -20f.dp
        eggBodyPagView.alpha = 0f
        eggBaseView.alpha = 0f
        eggBaseView.scaleX = 0.1f
        eggBaseView.scaleY = 0.1f

        dayViews.forEach {
            it.alpha = 0f
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }

        // The base grows in over 0–500ms, the egg body drops in over 500–1000ms, and the days
        // start at 1000ms.
        eggBaseView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(500)
            .start()
        // Only the egg that matches isReal fades in; the other stays at alpha 0.
        if (isReal) {
            eggBodyPagView.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(500)
                .setDuration(500)
                .start()
        } else {
            eggBodyView.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(500)
                .setDuration(500)
                .start()
        }

        // Day i starts at 1000 + 300·i ms and runs 600ms, so with seven days the last starts at
        // 2800ms and ends at 3400ms.
        postDelayed({
            val count = dayViews.size
            if (count == 0) {
                onCompletion?.invoke()
                return@postDelayed
            }

            dayViews.forEachIndexed { index, childView ->
                childView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(index * 300L)
                    .setDuration(600)
                    .withEndAction {
                        // Completion hangs on the last day's end action; it starts latest with the
                        // same duration, so it ends last.
                        if (index == count - 1) {
                            onCompletion?.invoke()
                        }
                    }
                    .start()
            }
        }, 1000) // 延迟1秒开始第一个子View的动画
    }

    /**
     * A null or unknown uid falls through to the bear choices in both branches.
     */
    fun setEggUid(uid: String?) {
        if (isReal) {
            eggBodyView.alpha = 0f
            eggBodyPagView.alpha = 1f
            // 播放对应的pag动画
            var action = "bear_look"
            var defAssets = "bear_watch_silent.pag"
            when (uid) {
                "fox" -> {
                    action = "fox_glasses"
                    defAssets = "fox_cool_silent.pag"
                }
                "deer" -> {
                    action = "deer_morning_silent"
                    defAssets = "deer_morning_silent.pag"
                }
            }

            getUserActionListByEggUid(uid ?: "bear") {
                // The action list arrives through a callback; if the view has left the window by
                // then, nothing is loaded.
                if (!isAttachedToWindow) return@getUserActionListByEggUid
                val url = it?.rebornAction(action)
                // When no URL resolves for the action, the bundled silent asset for this egg plays
                // instead.
                if (url.isNullOrEmpty()) {
                    eggBodyPagView.openAssets(defAssets)
                } else {
                    eggBodyPagView.openFromUrl(url)
                }
            }
        } else {
            eggBodyView.alpha = 1f
            eggBodyPagView.alpha = 0f
            // 根据用户的uid设置初始蛋
            // 设置对应的图
            when (uid) {
                "fox" -> {
                    eggBodyView.setImageResource(R.drawable.life_plan_selection_fox)
                }
                "deer" -> {
                    eggBodyView.setImageResource(R.drawable.life_plan_selection_deer)
                }
                else -> {
                    eggBodyView.setImageResource(R.drawable.life_plan_selection_bear)
                }
            }
        }
        // Re-applies the week-2 mirroring to the egg body image.
        eggBodyView.scaleX = if (weekIndex == 2) -1f else 1f
    }

    /**
     * 显示蛋的气泡文字，已显示时则隐藏；显示后 5 秒自动隐藏
     */
    fun showEggSay(content: String) {
        bubbleTv.text = content
        // Works as a toggle: a visible bubble is hidden at once and its pending auto-hide is
        // cancelled, though the new text is still written first.
        if (bubbleView.visibility == View.VISIBLE) {
            hideRunnable?.let { bubbleView.removeCallbacks(it) }
            bubbleView.hide()
        } else {
            bubbleView.show()
            hideRunnable = Runnable {
                bubbleView.hide()
            }
            // The stored runnable is the only handle for cancelling this 5-second hide.
            bubbleView.postDelayed(hideRunnable, 5000)
        }

    }

    /**
     * Drops the pending bubble hide so it does not run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        bubbleView.removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    // region 外部接口
    private var onDayClickListener: ((View, LifePlanWeekDetailBean?) -> Unit)? = null

    /**
     * 设置数据
     *
     * @param data 周数据列表
     * @param isCurrent 为 true 时显示蛋
     */
    fun setData(
        data: List<LifePlanWeekDetailBean>?,
        isCurrent: Boolean = false,
    ) {
        // Days are matched to data by position; a null or short list gives null items, which
        // render as empty days.
        dayViews.forEachIndexed { index, dayView ->
            val item = data?.getOrNull(index)
            var locked = when (showType) {
                // GOING locks days after the current plan day unless they are completed. With
                // current day 5, dayNum 6 with completeStatus 0 is locked and dayNum 4 is not. A
                // null item counts as day 0 and stays unlocked.
                MapShowType.GOING -> (item?.dayNum ?: 0) > getLifePlanGoingDayNum() && item?.completeStatus != 1
                // RECORD locks every day that is not completed, including days with no data.
                MapShowType.RECORD -> item?.completeStatus != 1
                else -> false
            }
            dayView.setData(item, locked)
            // Only today's day in GOING shows its real task progress with the flag true; the
            // others get 0 and false. Version "v2" selects the new progress display.
            if (showType == MapShowType.GOING && item?.dayNum == getLifePlanGoingDayNum()) {
                if (item?.version == "v2") {
                    dayView.setNewProgress(item.taskProgress ?: 0, true)
                } else {
                    dayView.setTodayProgress(item?.taskProgress ?: 0, true)
                }
            } else if (item?.version == "v2") {
                dayView.setNewProgress(0, false)
            } else {
                dayView.setTodayProgress(0, false)
            }
        }
        // isCurrent can only show the egg; false leaves the current visibility as it is.
        if (isCurrent) {
            eggBodyView.show()
            eggBaseView.show()
            eggBodyPagView.show()
        }
    }

    /**
     * 外部可以设置点击监听
     */
    fun setOnDayClickListener(listener: (view: View, data: LifePlanWeekDetailBean?) -> Unit) {
        onDayClickListener = listener
    }

    /**
     * Shows or hides the three egg views without changing showType.
     */
    fun handleEggShowHide(show: Boolean) {
        if (show) {
            eggBodyView.show()
            eggBaseView.show()
            eggBodyPagView.show()
        } else {
            eggBodyView.hide()
            eggBaseView.hide()
            eggBodyPagView.hide()
        }
    }
// endregion

}
