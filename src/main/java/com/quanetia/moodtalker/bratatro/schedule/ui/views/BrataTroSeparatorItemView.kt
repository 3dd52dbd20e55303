/*
 * Separator row for the schedule list that inflates its layout into itself and labels it from a
 * task UI model.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleTaskItemUIModel

class BrataTroSeparatorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.mdr_bratatro_item_schedule_tomorrow, this, true)
    }


    /**
     * Shows 今天 (today) for a today separator and 明天 (tomorrow) for any other item. The TextView is
     * looked up again on each bind.
     */
    fun bind(item: BrataTroScheduleTaskItemUIModel) {
        findViewById<TextView>(R.id.tvTomorrowDate).text = if (item.isTodayItemType) "今天" else "明天"
    }
}
