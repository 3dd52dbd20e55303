/*
 * Fills a saved insight card from a HealingInsightCardBean: a mood image loaded from card.mood,
 * outer and inner titles with their texts, and three emotion tag slots, all found by id in the
 * layout inflated at construction. A null card leaves whatever is shown untouched.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.getInsightCardTagBgRes
import com.quanetia.xindao.entity.speech.HealingInsightCardBean
import com.quanetia.xindao.feature.image.loadNetImage

class InsightCardSaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_save_insight_card, this)
    }

    private val ivMood: ImageView by lazy { findViewById(R.id.iv_mood) }
    private val tvOuterTitle: TextView by lazy { findViewById(R.id.tv_outer_title) }
    private val tvOuter: TextView by lazy { findViewById(R.id.tv_outer) }

    private val tvInnerTitle: TextView by lazy { findViewById(R.id.tv_inner_title) }
    private val tvInner: TextView by lazy { findViewById(R.id.tv_inner) }
    private val vTagArr: Array<TextView> by lazy {
        arrayOf(
            findViewById(R.id.tv_insightcard_tag1),
            findViewById(R.id.tv_insightcard_tag2),
            findViewById(R.id.tv_insightcard_tag3)
        )
    }

    fun setData(card: HealingInsightCardBean?) {
        card ?: return
        ivMood.loadNetImage(card.mood)
        tvOuterTitle.text = card.extrinsicTitle
        tvOuter.text = card.extrinsicContent
        tvInnerTitle.text = card.intrinsicTitle
        tvInner.text = card.intrinsicContent
        // Tag slot i shows emotionsList[i]. A missing list, a list shorter than three or an empty
        // entry hides that slot, and entries past the third are not shown.
        vTagArr.forEachIndexed { index, view ->
            val text = card.emotionsList?.getOrNull(index)
            if (text?.isNotEmpty() == true) {
                view.isVisible = true
                view.text = text
                // The background depends on the line count the TextView reports right after the
                // text is set and on the slot index.
                val bgRes = getInsightCardTagBgRes(view.lineCount, index)
                view.setBackgroundResource(bgRes)
            } else {
                view.isVisible = false
            }
        }
    }
}
