/*
 * Fills a shareable weekly report card from one report object: title, date range, mood chart, word
 * tags, status figures and description. Init inflates the layout, and the children are then taken
 * by position, so setData relies on the layout's child order. A null report still fills every
 * view, with fallbacks or nulls.
 */
package com.quanetia.moodtalker.record.report

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.zalmefen.findAndBoldText
import com.quanetia.moodtalker.record.R
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.route.util.getUserInfo

class WeekReportShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Indices 1 to 6 must match the inflated layout's child order; a reorder makes these casts
     * throw on first access.
     */
    private val tvTitle: TextView by lazy { getChildAt(1) as TextView }
    private val tvDate: TextView by lazy { getChildAt(2) as TextView }
    private val vChart: WeekMoodChartView by lazy { getChildAt(3) as WeekMoodChartView }
    private val vTags: WeekTagPopView by lazy { getChildAt(4) as WeekTagPopView }
    private val vStatus: WeekStatusView by lazy { getChildAt(5) as WeekStatusView }
    private val tvDesc: TextView by lazy { getChildAt(6) as TextView }


    init {
        inflate(context, R.layout.mdr_record_view_weekly_share, this)
    }

    fun setData(data: HealingWeekReportDetail?) {
        tvTitle.text = data?.title ?: "本周情绪轨迹"

        val startTime = data?.weeklyStartTimestamp ?: 0L
        // six days after the start of the week
        val endTime = startTime + 518400000L
        val start = TimeUtils.date2String(startTime, "M.d")
        val end = TimeUtils.date2String(endTime, "M.d")
        tvDate.text = "$start - $end"

        val userInfo = getUserInfo()

        vChart.setData(data?.moodList)
        vTags.setData(userInfo, data?.wordCloudsList)
        vStatus.setWeekTime(data?.totalHealTime)
        vStatus.setWeekDays(data?.moodList)
        vStatus.setWords(data?.heightMoodList)
        vStatus.setDaytime(data?.maxHealTime)
        // The ARGB value is opaque, and toInt keeps its bits as a signed Int.
        tvDesc.text = data?.content.findAndBoldText(0xFF131A18.toInt())
    }

}
