/*
 * Builds a preview panel from a layout holding a description, three week views and a confirm
 * button, then plays a chained entrance in which each step starts only from the previous step's
 * end callback. resetView puts every child back at the values animateAppear animates from, so it
 * has to run before each replay; init runs it once. setData decides which of the three week views
 * are shown. An insets listener keeps the button and the content clear of the navigation bar.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.animator.breathAnim
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.lifeplan.R

class LifePlanDaysContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var descLabel: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var weekView1: LifePlanWeekDaysView
    private lateinit var weekView2: LifePlanWeekDaysView
    private lateinit var weekView3: LifePlanWeekDaysView
    /**
     * Public so the host can attach a click handler; it stays hidden and shrunk until
     * animateAppear reaches its last step.
     */
    lateinit var btnConfirm: Button

    init {
        // Inflation has to come before bindViews, and bindViews before resetView, because
        // resetView reads lateinit fields that would throw if they were still unassigned.
        View.inflate(context, R.layout.mdr_lifeplan_view_days_content, this)
        bindViews()
        resetView() // 初始状态
    }

    private fun bindViews() {
        descLabel = findViewById(R.id.descLabel)
        scrollView = findViewById(R.id.scrollView)
        weekView1 = findViewById(R.id.weekView1)
        weekView2 = findViewById(R.id.weekView2)
        weekView3 = findViewById(R.id.weekView3)
        btnConfirm = findViewById(R.id.btnConfirm)
        // Assign weekIndex to each week view
        weekView1.setWeekIndex(1)
        weekView2.setWeekIndex(2)
        weekView3.setWeekIndex(3)

        weekView1.start()
        weekView2.start()
        weekView3.start()


        // 适配 WindowInsets
        val contentLinear = findViewById<View>(R.id.contentLinear)
        // The margin and padding are rebuilt from fixed bases on every dispatch, so repeated inset
        // passes replace the navigation-bar height rather than adding to it.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // 按钮：离底部 12dp + 系统导航栏
            (btnConfirm.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 12.dp + navInsets.bottom
                // Reassigning layoutParams is what makes the changed margin apply in the next
                // layout.
                btnConfirm.layoutParams = this
            }

            // contentLinear 底部 padding：75dp + 系统导航栏
            val newBottom = 75.dp + navInsets.bottom
            contentLinear!!.setPadding(
                contentLinear.paddingLeft,
                contentLinear.paddingTop,
                contentLinear.paddingRight,
                newBottom
            )
            // The insets are returned as received, not consumed.
            insets
        }
    }

    /**
     * 播放完整入场动画序列：
     * 1. descLabel 淡入
     * 2. weekView1 淡入，然后 weekView2，然后 weekView3 依次回调
     * 3. btnConfirm 淡入 + 缩放，然后呼吸动画
     */
    fun animateAppear() {
        // Step 1: descLabel 淡入
        descLabel.animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
            // Step 2: weekView1 淡入
            weekView1.animateAppear {
                // Step 3: weekView2 淡入
                weekView2.animateAppear {
                    // Step 4: weekView3 淡入
                    weekView3.animateAppear {
                        // Step 5: btnConfirm 淡入 + 缩放
                        btnConfirm.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(500)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .withEndAction {
                                // 呼吸动画
                                btnConfirm.breathAnim()
                            }
                            .start()
                    }
                }
            }
        }.start()
    }

    /**
     * 彻底重置所有子视图到初始状态，便于下次进入动画
     */
    fun resetView() {
        // These are the start values that animateAppear animates to 1f. Calling animateAppear
        // without this reset would start from wherever the last run left them.
        descLabel.alpha = 0f
        btnConfirm.alpha = 0f
        btnConfirm.scaleX = 0.1f
        btnConfirm.scaleY = 0.1f
        // Reset sub views
        weekView1.resetView()
        weekView2.resetView()
        weekView3.resetView()
    }

    /**
     * 按顺序将每周数据填入 weekView，无数据的 weekView 隐藏
     * @param data 计划详情
     */
    fun setData(data: LifePlanDetailBean?) {
        // Null data or a null displayWall makes every week view GONE. getOrNull hides any view
        // whose index is past the end of the list, and weeks after the third are never shown. For
        // example, a list of two weeks shows weekView1 and weekView2 and hides weekView3.
        val weeks = data?.displayWall
        listOf(weekView1, weekView2, weekView3).forEachIndexed { i, view ->
            val week = weeks?.getOrNull(i)
            if (week != null) {
                view.visibility = View.VISIBLE
                view.setData(week)
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
