/*
 * Shows a duck effect's low and height values in two TextViews, leaving both unchanged when
 * duckEffect is null.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HDuckEffectView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, set, defStyleAttr, defStyleRes) {

    /**
     * Found by child position after inflation, so reordering the layout's children swaps which
     * text goes where or fails the cast.
     */
    private val tvFeel by lazy { getChildAt(1) as TextView }
    private val tvFact by lazy { getChildAt(3) as TextView }

    init {
        inflate(context, R.layout.mdr_record_item_rec_duck_effect, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        val anyDuckEffect = attach.duckEffect ?: return
        tvFeel.text = anyDuckEffect.low
        tvFact.text = anyDuckEffect.height
    }
}
