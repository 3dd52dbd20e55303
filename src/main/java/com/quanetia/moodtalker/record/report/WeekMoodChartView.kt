/*
 * Shows a week's mood chart and tag row, or an empty-state panel instead. Child views are found
 * lazily after init inflates the layout, and setData records emptiness so showAppearAnim only
 * fades in visible content.
 */
package com.quanetia.moodtalker.record.report

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.HealingWeekReportMood

class WeekMoodChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Safe casts leave a property null if its view is missing or of another type, so later calls
     * on it do nothing.
     */
    private val chartLine by lazy { findViewById<View>(R.id.chart_mood) as? WeekBendLineView }
    private val tagView by lazy { findViewById<View>(R.id.tag_layout) as? WeekChartLineView }
    private val llEmpty by lazy { findViewById<View>(R.id.ll_empty) as? ViewGroup }
    val btnEmpty by lazy { llEmpty?.findViewById<View>(R.id.btn_empty) }

    /**
     * Starts true, so no animation runs before setData gets non-empty moods.
     */
    private var isEmpty: Boolean = true


    init {
        inflate(context, R.layout.mdr_record_view_weekly_chart, this)
    }

    /**
     * Leaves isEmpty untouched, so empty data keeps the chart and tags hidden.
     */
    fun hideEmpty() {
        llEmpty?.visibility = View.INVISIBLE
    }

    fun setData(moodList: List<HealingWeekReportMood>?) {
        isEmpty = moodList.isEmptyMood()

        llEmpty?.isVisible = isEmpty
        chartLine?.isInvisible = isEmpty
        tagView?.isInvisible = isEmpty

        if (!isEmpty) {
            chartLine?.updateScore(moodList)
            tagView?.layoutTag(moodList)
        }
    }

    fun showAppearAnim() {
        if (!isEmpty) {
            chartLine?.alphaShow(0f, 500L)
            tagView?.alphaShow(0f, 500L)
        }
    }

}
