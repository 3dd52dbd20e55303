/*
 * Shows a titled card of up to five situation rows inside an animated content container, styled
 * either as the current state or as the after-plan target. Construction inflates the layout,
 * collects the five rows in order and applies the style. setIsTarget reapplies the whole style,
 * passes the flag to every row and resets the container. setData fills the rows by index, and
 * animateReveal plays the container's show animation and then reports the flag through end.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.lifeplan.LifePlanSituationBean
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout
import com.quanetia.xindao.lifeplan.R

class LifePlanCompareSituationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var contentView: LipVerShowAnimLayout
    private lateinit var titleView: TextView
    private lateinit var titleLeft: ImageView
    private lateinit var titleRight: ImageView
    private val itemViews: MutableList<LifePlanCompareSituationItemView> = mutableListOf()

    /**
     * Receives isTarget once a reveal has been scheduled and has run. When it is null, nobody is
     * notified.
     */
    var end: ((Boolean) -> Unit)? = null

    init {
        View.inflate(context, R.layout.mdr_lifeplan_view_situation, this)
        bindViews()
        setupDefault()
    }

    private fun bindViews() {
        contentView = findViewById(R.id.contentView)
        titleView = findViewById(R.id.titleView)
        titleLeft = findViewById(R.id.titleLeft)
        titleRight = findViewById(R.id.titleRight)
        // Clearing first keeps the list at exactly item1 to item5, in order, so a list index
        // matches a data index in setData.
        itemViews.clear()
        itemViews.add(findViewById(R.id.item1))
        itemViews.add(findViewById(R.id.item2))
        itemViews.add(findViewById(R.id.item3))
        itemViews.add(findViewById(R.id.item4))
        itemViews.add(findViewById(R.id.item5))
    }

    private var isTarget: Boolean = false

    private fun setupDefault() {
        contentView.timeoutRatio = 3f
        setBackgroundResource(if (isTarget) R.drawable.life_plan_situation_after else R.drawable.life_plan_situation_current)
        titleView.text = if (isTarget) "21天计划后" else "现状"
        titleView.setTextColor(if (isTarget) 0xFF734F00.toInt() else 0xFF474339.toInt())
        titleLeft.setImageResource(if (isTarget) R.drawable.life_plan_situation_title_mark_after else R.drawable.life_plan_situation_title_mark)
        titleRight.setImageResource(if (isTarget) R.drawable.life_plan_situation_title_mark_after else R.drawable.life_plan_situation_title_mark)
        // The right mark is the left one mirrored horizontally
        titleRight.scaleX = -1f
        (titleLeft.layoutParams as ViewGroup.MarginLayoutParams).let {
            // The target mark is 23 wide with a 6 gap and the current mark is 21 with an 8 gap.
            // Both add up to 29, so the title keeps the same total space.
            it.width = (if (isTarget) 23f.getDp() else 21f.getDp()).toInt()
            it.marginEnd = (if (isTarget) 6f.getDp() else 8f.getDp()).toInt()
            // Reassigning layoutParams makes the view lay out again with the changed width and
            // margin.
            titleLeft.layoutParams = it
        }
        (titleRight.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.width = (if (isTarget) 23f.getDp() else 21f.getDp()).toInt()
            it.marginStart = (if (isTarget) 6f.getDp() else 8f.getDp()).toInt()
            titleRight.layoutParams = it
        }
        // Rows take the same flag so their icons and colours match the card's style.
        itemViews.forEach {
            it.setIsTarget(isTarget)
        }
        // Each restyle returns the container to its reset state, ready for the next animateReveal.
        resetView()
    }

    public fun animateReveal() {
        val l = contentView.showAnim()
        // The delay is the value showAnim returns, converted to Int.
        runOnMainDelay({
            // isTarget is read when the delayed block runs, so a setIsTarget call made during the
            // animation changes what end receives.
            end?.invoke(isTarget)
        }, l.toInt())
    }

    public fun resetView() {
        contentView.reset()
    }

    public fun setData(list: List<LifePlanSituationBean>, isAfter: Boolean) {
        // With a 3-item list, item1 to item3 show and item4 and item5 become INVISIBLE, which
        // keeps their space. Entries beyond the fifth are ignored.
        itemViews.forEachIndexed { index, view ->
            list.getOrNull(index)?.let {
                view.visibility = View.VISIBLE
                // isAfter picks afterSituation or situation on its own, independent of the card's
                // isTarget style.
                view.setData(if (isAfter) it.afterSituation else it.situation)
            } ?: run {
                view.visibility = View.INVISIBLE
            }
        }
    }

    public fun setIsTarget(target: Boolean) {
        this.isTarget = target
        setupDefault()
    }
}
