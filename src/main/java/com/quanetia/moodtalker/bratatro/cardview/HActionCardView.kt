package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardItemView
import com.quanetia.xindao.entity.speech.IMHealingActionCardBean

/**
 * The action card of ActionCardContentView: the card's title, one HealingActionCardItemView a
 * step (as the action-card page lists them) and the finish stamp once the card's status is 1.
 */
internal class HActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    private val llList: LinearLayout by lazy { findViewById(R.id.llList) }
    private val finishMarkView: ImageView by lazy { findViewById(R.id.finishMarkView) }

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_action_card, this)
    }

    /** The summary card and the full card show the same fields; the caller sizes the view. */
    fun setData(data: IMHealingActionCardBean?, isSumCard: Boolean) {
        data ?: return
        tvTitle.text = data.action_title
        llList.removeAllViews()
        data.getExCard().itemList?.forEachIndexed { index, item ->
            llList.addView(HealingActionCardItemView(context).apply { setData(item, index) })
        }
        finishMarkView.visibility = if (data.status == 1) View.VISIBLE else View.GONE
    }
}
