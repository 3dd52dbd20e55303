/*
 * Shows one day card inflated from a layout, with a day label, a title and a background image.
 * setDayIndex derives the label number and one of five backgrounds from the day and week,
 * setStageType switches to a stage background, and setDayTime or setDayTitle replace the texts;
 * whichever setter runs last decides the label and background.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.xindao.lifeplan.R

class LifePlanDayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var bgView: ImageView
    private lateinit var dayLabel: TextView
    private lateinit var titleView: TextView

    var dayIndex: Int = 1
        private set
    private var weekIndex: Int = 1

    var isStageType: Boolean = false
        private set// 区分阶段与普通规划

    init {
        inflate(context, R.layout.mdr_lifeplan_view_day_item, this)
        bindViews()
    }

    private fun bindViews() {
        bgView = findViewById(R.id.bgView)
        dayLabel = findViewById(R.id.dayLabel)
        titleView = findViewById(R.id.titleView)
        updateDay()
    }


    private fun updateDay() {
        // The number counts across weeks: week 2, day 3 gives Day.10.
        dayLabel.text = "Day.${(weekIndex - 1) * 7 + dayIndex}  "
        // Backgrounds cycle every five days: dayIndex 1 gives bg2, 4 gives bg5, 5 gives bg1.
        val bgRes = when (dayIndex % 5 + 1) {
            1 -> R.drawable.life_plan_item_bg1
            2 -> R.drawable.life_plan_item_bg2
            3 -> R.drawable.life_plan_item_bg3
            4 -> R.drawable.life_plan_item_bg4
            else -> R.drawable.life_plan_item_bg5
        }
        bgView.setImageResource(bgRes)
    }

    fun setDayIndex(index: Int, weekIndex: Int) {
        this.dayIndex = index
        this.weekIndex = weekIndex
        updateDay()
    }

    fun setDayTime(title: String) {
        // Replaces the computed Day label; a later setDayIndex restores it.
        dayLabel.text = title
    }

    fun setDayTitle(title: String) {
        titleView.text = title
    }

    fun setStageType(type: Int?) {
        // The flag is never set back to false; null or unknown types fall back to bg6.
        isStageType = true
        val bgRes = when (type) {
            1 -> R.drawable.life_plan_item_bg6
            2 -> R.drawable.life_plan_item_bg7
            3 -> R.drawable.life_plan_item_bg8
            else -> R.drawable.life_plan_item_bg6
        }
        bgView.setImageResource(bgRes)
    }
}
