/*
 * Binds daily-plan items into a week list row, setting the day label and sentence, and picks one
 * of five background images from the day number.
 */
package com.quanetia.xindao.lifeplan.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyPlanBean
import com.quanetia.xindao.lifeplan.R

class LifePlanDayWeekListAdapter : BaseQuickAdapter<LifePlanDailyPlanBean, BaseViewHolder>(R.layout.mdr_lifeplan_dialog_week_list_item) {
  override fun convert(holder: BaseViewHolder, item: LifePlanDailyPlanBean) {
    holder.setText(R.id.dayLabel,"Day.${item.dayNum} ")
    holder.setText(R.id.titleView,item.oneSentence)
    // A null dayNum counts as 0; dayNum % 5 + 1 cycles 1..5, e.g. day 7 gives 3 and bg3, while
    // negatives not divisible by 5 give 0 or less and fall to bg5.
    val img = when ((item.dayNum ?: 0) % 5 + 1) {
        1 -> R.drawable.life_plan_item_bg1
        2 -> R.drawable.life_plan_item_bg2
        3 -> R.drawable.life_plan_item_bg3
        4 -> R.drawable.life_plan_item_bg4
        else -> R.drawable.life_plan_item_bg5
    }
    holder.getView<ImageView>(R.id.bgView).setImageResource(img)
  }
}
