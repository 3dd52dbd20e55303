/*
 * Shows one week of a life plan: a title with an icon, seven day cells that each hold a
 * LifePlanDayItemView, and a staged entrance animation. The calls must come in order. setWeekIndex
 * (the default is 1) goes before start, because start creates the day items with the current week
 * number. start goes before setData, because setData only fills items that already exist.
 * resetView goes before animateAppear, which fades in the title and then the seven cells one after
 * another.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDisplayWallBean
import com.quanetia.xindao.lifeplan.R
import androidx.constraintlayout.widget.ConstraintLayout

class LifePlanWeekDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var titleIcon: ImageView
    private lateinit var titleLabel: TextView

    /**
     * The seven containers from the layout, kept in day order; a container's position sets its day
     * number.
     */
    private val dayParentViews = mutableListOf<FrameLayout>()
    /**
     * Only setupParents fills this list, so it stays empty until start runs, and a setData call
     * made before that changes nothing.
     */
    private val dayItemViews = mutableListOf<LifePlanDayItemView>()
    private var weekIndex: Int = 1

    init {
        inflate(context, R.layout.mdr_lifeplan_view_week_days, this)
        bindViews()
    }

    private fun bindViews() {
        titleIcon = findViewById(R.id.titleIcon)
        titleLabel = findViewById(R.id.titleLabel)

        // Clearing the list first keeps it at exactly seven entries if binding ever runs again.
        dayParentViews.clear()
        dayParentViews.add(findViewById(R.id.dayParent1))
        dayParentViews.add(findViewById(R.id.dayParent2))
        dayParentViews.add(findViewById(R.id.dayParent3))
        dayParentViews.add(findViewById(R.id.dayParent4))
        dayParentViews.add(findViewById(R.id.dayParent5))
        dayParentViews.add(findViewById(R.id.dayParent6))
        dayParentViews.add(findViewById(R.id.dayParent7))
    }

    private fun setupParents() {
        dayItemViews.clear()
        dayParentViews.forEachIndexed { index, parentView ->
            val itemView = LifePlanDayItemView(getContext())
            // Each cell has a fixed size of 94 by 78 dp, is centred in its container and is drawn
            // at 90% scale. Day numbers run from 1 to 7 in container order.
            itemView.layoutParams = FrameLayout.LayoutParams(94.dp, 78.dp).apply {
                gravity = Gravity.CENTER
            }
            itemView.setDayIndex(index + 1, weekIndex)
            parentView.addView(itemView)
            itemView.scaleX = 0.9f
            itemView.scaleY = 0.9f
            dayItemViews.add(itemView)
        }
    }

    private fun setupTitleIcon() {
        titleIcon.setImageResource(
            when (weekIndex) {
                // Weeks 1 and 2 each have their own icon; every other value, such as 0 or 3, uses
                // the third icon.
                1 -> R.drawable.life_plan_week_title1
                2 -> R.drawable.life_plan_week_title2
                else -> R.drawable.life_plan_week_title3
            }
        )
    }

    /**
     * 以组（周视图）为单位进行“入场”动画：
     * - 周标题淡入
     * - 依次给 7 个 day item 做淡入 + 位移归位 + 延迟，形成序列动画
     * - 全部动画完成后回调 onCompletion
     */
    fun animateAppear(onCompletion: (() -> Unit)? = null) {
        // 初始可见度重置
        this.alpha = 1f

        // 周标题动画
        titleLabel.animate().alpha(1f).setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // 定义序列动画参数
                val staggerDelayMs = 300L
                // Timing example: the title takes 500 ms. Cell i then waits 300 times i ms and
                // runs for 600 ms, so the seventh cell (index 6) starts at 1800 ms and ends at
                // 2400 ms, which is 2900 ms after the call.
                val itemDuration = 600L

                // 逐项动画，最后一项完成后触发回调
                val totalItems = dayParentViews.size
                // This guard still fires the callback when the list is empty; with seven bound
                // containers it is never taken.
                if (totalItems == 0) {
                    onCompletion?.invoke()
                    return@withEndAction
                }

                dayParentViews.forEachIndexed { index, parent ->
                    parent.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(itemDuration)
                        .setStartDelay(index * staggerDelayMs)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .withEndAction {
                            // Only the last cell calls back. All cells share one duration and
                            // later cells start later, so the last cell finishes last. End actions
                            // do not run for a cancelled animation, so cancelling skips the
                            // callback.
                            if (index == totalItems - 1) {
                                onCompletion?.invoke()
                            }
                        }
                        .start()
                }
            }
            .start()
    }

    /**
     * 重置周视图（容器、标题与子项）到不可见、上移的状态。
     */
    fun resetView() {
        // animateAppear sets the container's alpha back to 1 at once and animates only the title
        // and the cells.
        alpha = 0f
        titleLabel.alpha = 0f
        dayParentViews.forEach {
            it.alpha = 0f
            // A negative offset moves each cell 10 dp up; animateAppear's translationY(0f) slides
            // it back into place.
            it.translationY = (-10f).dp
        }
    }

    fun setData(data: LifePlanDisplayWallBean) {
        // Item idx takes sentence idx. If the list is null or too short, the missing entries
        // become empty strings, and any sentences beyond the seventh item are ignored.
        titleLabel.text = data.weekTitles ?: ""
        dayItemViews.forEachIndexed { idx, view ->
            val text = data.oneSentenceList?.getOrNull(idx) ?: ""
            view.setDayTitle(text)
        }
    }

    fun setWeekIndex(index: Int) {
        // Only the icon updates right away. Day items created earlier keep the week number they
        // were given through setDayIndex.
        weekIndex = index
        setupTitleIcon()
    }

    fun start() {
        // start 仅构建子项与标题图标，不执行动画
        setupParents()
        // Refreshing the icon here means start also shows the default week 1 icon when
        // setWeekIndex was never called.
        setupTitleIcon()
    }
}
