/*
 * Shows one task row of the stage list: a timeline with top and bottom dividers and a type icon,
 * next to a text card. `bind` sets the text, icon, time and check mark from the item. It also puts
 * every piece either in its hidden start pose or its final pose, according to the item's
 * `isAnimated`. `animateInIfNotAnimated` later plays a staggered entrance once per bind.
 * `applyDividerVisibility` hides the top divider on the first row and the bottom one on the last,
 * which also shortens that stagger. Past or old-day rows settle at half alpha.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDayItemBean

/**
 * 阶段列表的 任务 卡片
 */
class LifePlanDayListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kotlin runs this block before the property initializers below it, so the layout is already
     * inflated when they call `findViewById`.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.mdr_lifeplan_dialog_day_list_item, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    private val clCard: ConstraintLayout = findViewById(R.id.clCard) // 文字卡片
    private val nameTv: TextView = findViewById(R.id.nameTv) // 文字
    private val checkIv: ImageView = findViewById(R.id.checkIv) // 是否选择文字
    private val timeIv: TextView = findViewById(R.id.timeIv) // 任务时间

    private val dividerTop: View = findViewById(R.id.dividerVerticalTop)
    private val dividerBottom: View = findViewById(R.id.dividerVerticalBottom)

    private val taskIcon: ImageView = findViewById(R.id.tvTaskIcon)

    /**
     * Entrance guard for this view. `bind` overwrites it from the item, so a rebound row can
     * animate again; this class never writes it back to the item.
     */
    var isAnimated = false

    private var pastFlag = false
    private var oldDayFlag = false

    fun animateInIfNotAnimated(delay: Long) {
        if (isAnimated) return
        isAnimated = true
        val duration = 360L
        var currentDelay = delay

        // Each visible piece adds 100 ms. With delay 0 and both dividers visible, the top starts
        // at 0, the icon at 100, the bottom at 200 and the card at 300 ms. On the first row the
        // icon starts at 0 instead.
        if (dividerTop.visibility != INVISIBLE) {
            dividerTop.animate().alpha(1f).setDuration(duration).setStartDelay(currentDelay).start()
            currentDelay += 100
        }

        taskIcon.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).setStartDelay(currentDelay).start()
        currentDelay += 100

        if (dividerBottom.visibility != INVISIBLE) {
            dividerBottom.animate().alpha(1f).setDuration(duration).setStartDelay(currentDelay).start()
            currentDelay += 100
        }

        // The card slides back from its 100 dp offset over 500 ms and ends at 0.5 alpha for past
        // or old-day rows.
        clCard.animate().translationX(0f).alpha(if (pastFlag || oldDayFlag) 0.5f else 1f).setDuration(500)
            .setStartDelay(currentDelay).start()
    }

    fun applyDividerVisibility(isFirst: Boolean, isLast: Boolean) {
        // INVISIBLE keeps the divider's space, so rows stay aligned. The stagger in
        // `animateInIfNotAnimated` skips INVISIBLE dividers.
        dividerTop.visibility = if (isFirst) INVISIBLE else VISIBLE
        dividerBottom.visibility = if (isLast) INVISIBLE else VISIBLE
    }


    fun bind(item: LifePlanDayItemBean, oldDayNum: Boolean, isPast: Boolean) {
        isAnimated = item.isAnimated
        pastFlag = isPast
        oldDayFlag = oldDayNum
        nameTv.text = item.content ?: ""// 文字
        taskIcon.setImageResource(
            when (item.type) {
                1 -> R.drawable.lifeplan_day_list_icon_1
                2 -> R.drawable.lifeplan_day_list_icon_2
                3 -> R.drawable.lifeplan_day_list_icon_3
                else -> R.drawable.lifeplan_day_list_star
            }
        )
        // Types 1 and 2 show their time, type 3 shows neither time nor check, and any other type
        // shows the check mark instead.
        when (item.type) {
            3 -> {
                timeIv.visibility = INVISIBLE
                checkIv.visibility = INVISIBLE
            }

            1, 2 -> {
                timeIv.visibility = VISIBLE
                timeIv.text = item.time ?: ""
                checkIv.visibility = INVISIBLE
            }

            else -> {
                timeIv.visibility = INVISIBLE
                checkIv.visibility = VISIBLE
            }
        }
        // A `checkType` other than 0 or 1 leaves whatever image the check view already held.
        when (item.checkType) {
            0 -> {
                checkIv.setImageResource(R.drawable.lifeplan_day_list_card_uncheck)
            }

            1 -> {
                checkIv.setImageResource(R.drawable.lifeplan_day_list_card_check)
            }
        }
        // Rows not yet animated start hidden: dividers transparent, icon at 30% scale, card
        // shifted 100 dp right. Rows already animated go straight to the final pose.
        if (item.isAnimated.not()) {
            dividerTop.alpha = 0f
            dividerBottom.alpha = 0f
            taskIcon.alpha = 0f
            taskIcon.scaleX = 0.3f
            taskIcon.scaleY = 0.3f
            clCard.alpha = 0f
            clCard.translationX = 100f.dp
        } else {
            dividerTop.alpha = 1f
            dividerBottom.alpha = 1f
            taskIcon.alpha = 1f
            taskIcon.scaleX = 1f
            taskIcon.scaleY = 1f
            clCard.alpha = if (isPast || oldDayNum) 0.5f else 1f
            clCard.translationX = 0f
        }
    }

    fun setOnCardClickListener(listener: (View) -> Unit) {
        clCard.setOnClickListener { listener(it) }
    }
}
