/*
 * Inflates a layout with three mood slots and three dimension panels, then fills them from one
 * report. setData walks the slots with a shared index, and each slot i is shown only when the
 * report's list has an element at i. The first pass fills the mood image and a month-and-day date
 * from the insight card list. The second pass fills the dimension panels from the dimension list.
 * The child views are found lazily, so they are looked up only after init has inflated the layout.
 * reLayoutDimension restyles the panels separately from setData.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.feature.image.loadImageSilent

class ThreeReportSumSaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy lookups run on first use, which comes after init has inflated the layout, so the views
     * exist by then.
     */
    private val llMood1 by lazy { findViewById<View>(R.id.ll_mood1) }
    private val llMood2 by lazy { findViewById<View>(R.id.ll_mood2) }
    private val llMood3 by lazy { findViewById<View>(R.id.ll_mood3) }
    private val ivMood1 by lazy { findViewById<ImageView>(R.id.iv_mood1) }
    private val ivMood2 by lazy { findViewById<ImageView>(R.id.iv_mood2) }
    private val ivMood3 by lazy { findViewById<ImageView>(R.id.iv_mood3) }
    private val tvDate1 by lazy { findViewById<TextView>(R.id.tv_mood1) }
    private val tvDate2 by lazy { findViewById<TextView>(R.id.tv_mood2) }
    private val tvDate3 by lazy { findViewById<TextView>(R.id.tv_mood3) }
    private val vDimension1 by lazy { findViewById<ReportDimensionView>(R.id.rdv_dimension1) }
    private val vDimension2 by lazy { findViewById<ReportDimensionView>(R.id.rdv_dimension2) }
    private val vDimension3 by lazy { findViewById<ReportDimensionView>(R.id.rdv_dimension3) }

    /**
     * These arrays fix the slot order 1 to 3, and setData pairs position i of each array with list
     * element i.
     */
    private val ivMoodArr by lazy { arrayOf(ivMood1, ivMood2, ivMood3) }
    private val llMoodsArr by lazy { arrayOf(llMood1, llMood2, llMood3) }
    private val tvMoodArr by lazy { arrayOf(tvDate1, tvDate2, tvDate3) }
    private val vDimensionArr by lazy { arrayOf(vDimension1, vDimension2, vDimension3) }

    init {
        // Inflating with this view as root attaches the layout's views as its children, and every
        // lazy findViewById above depends on this having run.
        View.inflate(context, R.layout.mdr_bratatro_view_save_three_report_sum, this)
    }

    /**
     * Only the middle panel gets the true flag, and each panel gets its position 0, 1 or 2.
     */
    fun reLayoutDimension() {
        vDimension1.changeStyle(false, 0)
        vDimension2.changeStyle(true, 1)
        vDimension3.changeStyle(false, 2)
    }

    fun setData(report: HealingEmotionalReportBean?) {
        // A null report leaves every slot and panel as it was.
        report?.let {
            var index = 0
            ivMoodArr.forEach {
                // getOrNull hides the remaining slots when the list is missing or has fewer than
                // three elements. For example, two cards show slots 1 and 2 and hide slot 3.
                // Elements past the third are ignored.
                val mood = report.contactInsightCardList?.getOrNull(index)
                if (mood != null) {
                    llMoodsArr.getOrNull(index)?.setVisibility(View.VISIBLE)
                    it.loadImageSilent(mood.insightCardMood)
                    // insightCardTime is shown as month and day only, with no year.
                    tvMoodArr.getOrNull(index)?.text =
                        TimeUtils.date2String(mood.insightCardTime, "M月d日")
                } else {
                    llMoodsArr.getOrNull(index)?.setVisibility(View.GONE)
                }
                index++
            }

            // The index is reset so the dimension pass starts again at element 0.
            index = 0
            vDimensionArr.forEach {
                val dimension = report.dimensionUnscrambleList?.getOrNull(index)
                // The same rule applies here: a missing list or element hides that panel.
                if (dimension != null) {
                    it.visibility = View.VISIBLE
                    it.setData(dimension)
                } else {
                    it.visibility = View.GONE
                }
                index++
            }
        }
    }
}
