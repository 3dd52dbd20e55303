/*
 * Fills a book recommendation card. The constructor inflates the layout and sets the background,
 * and setData copies the bean's name, subtitle and brief into three TextViews, then passes the
 * whole bean to the RecIconView with a true flag.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.recommend.widget.RecIconView
import com.quanetia.xindao.entity.speech.SpeechMediaRecBean

/**
 * 书籍推荐卡片
 */
class HBookRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_sumcards_view_book_recommend, this)
        setBackgroundResource(R.drawable.sum_cards_bg_book)
    }

    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }

    private val tvTag by lazy { findViewById<TextView>(R.id.tvTag) }

    private val tvDesc by lazy { findViewById<TextView>(R.id.tvDesc) }

    private val recIcon by lazy { findViewById<RecIconView>(R.id.recIcon) }

    fun setData(data: SpeechMediaRecBean?) {
        // A null bean is ignored, so the card keeps whatever it showed before.
        data ?: return
        tvName.text = data.name
        tvTag.text = data.cardSubtitle
        tvDesc.text = data.filterBrief
        recIcon.showRecInfo(true, data)
    }
}
