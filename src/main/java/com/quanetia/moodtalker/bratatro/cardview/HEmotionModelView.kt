/*
 * Shows a card for an ABC record, with one event on top and two beliefs and two results side by
 * side. The layout is inflated in init, and setData copies five fields of the bean into the
 * matching text views.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingEmotionABCBean

class HEmotionModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvEvent by lazy { findViewById<TextView>(R.id.tvEvent) }
    private val tvBriefLeft by lazy { findViewById<TextView>(R.id.tvBriefLeft) }
    private val tvBriefRight by lazy { findViewById<TextView>(R.id.tvBriefRight) }
    private val tvResultLeft by lazy { findViewById<TextView>(R.id.tvResultLeft) }
    private val tvResultRight by lazy { findViewById<TextView>(R.id.tvResultRight) }

    /**
     * Inflating here adds the layout's children to this view, so the lazy lookups above find them
     * when setData first runs.
     */
    init {
        inflate(context, R.layout.mdr_sumcards_view_emotion_abc, this)
    }

    fun setData(data: HealingEmotionABCBean?) {
        // A null bean returns early, so the text already shown stays as it was.
        data ?: return
        tvEvent.text = data.fact
        tvBriefLeft.text = data.idea1
        tvBriefRight.text = data.idea2
        tvResultLeft.text = data.result1
        tvResultRight.text = data.result2
    }

}
