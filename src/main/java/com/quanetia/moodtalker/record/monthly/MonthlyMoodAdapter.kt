/*
 * Binds one calendar cell per MonthlyMoodBean. Cells whose dayNo is 0 or null are blank padding.
 * Other cells show the day number, mark days that have a healId, and show the mood either as a
 * network image or as text.
 */
package com.quanetia.moodtalker.record.monthly

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.MonthlyMoodBean
import com.quanetia.xindao.feature.image.loadNetImage

class MonthlyMoodAdapter : BaseQuickAdapter<MonthlyMoodBean, BaseViewHolder>(R.layout.mdr_record_item_monthly_mood) {

    override fun convert(holder: BaseViewHolder, item: MonthlyMoodBean) {

        val moodIcon = holder.getView<ImageView>(R.id.iv_mood_icon)
        val moodEmotion = holder.getView<TextView>(R.id.tv_mood_icon)
        val moodDay = holder.getView<TextView>(R.id.tv_mood_day)
        val vMark = holder.getView<View>(R.id.v_mark)

        // wrapList uses dayNo 0 for leading blanks, so these cells hide every child view.
        if ((item.dayNo ?: 0) <= 0) {
            vMark.hide()
            moodIcon.gone()
            moodEmotion.gone()
            moodDay.gone()
        } else {
            moodDay.visibility = View.VISIBLE
            moodDay.text = item.dayNo.toString()
            // Days with a healId use the darker text colour, and the mark below shows only for
            // them.
            moodDay.setTextColor(if (item.healId.isNullOrEmpty()) 0xff646868.toInt() else 0xff323434.toInt())

            vMark.visibility = if (item.healId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // newIcon takes priority, so icon is shown as text only when newIcon is empty. When
            // both are empty, neither view is shown.
            if (item.newIcon.isNullOrEmpty() && !item.icon.isNullOrEmpty()) {
                moodIcon.gone()
                moodEmotion.show()
                moodEmotion.text = item.icon
            } else if (!item.newIcon.isNullOrEmpty()) {
                moodIcon.show()
                moodEmotion.gone()
                moodIcon.loadNetImage(item.newIcon)
            } else {
                moodIcon.gone()
                moodEmotion.gone()
            }
        }
    }
}
