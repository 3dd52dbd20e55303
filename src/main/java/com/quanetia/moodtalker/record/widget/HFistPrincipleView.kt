/*
 * Inflates a layout and shows the surficial and bottom texts of a SpeechAnalysisBean's
 * firstPrinciples section in two TextViews.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

/**
 * Describe: 第一性原理
 */
class HFistPrincipleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Children are taken by position in the inflated layout, so indexes 1 and 3 must stay
     * TextViews.
     */
    private val tvOuter by lazy { getChildAt(1) as TextView }

    private val tvInner by lazy { getChildAt(3) as TextView }

    init {
        inflate(context, R.layout.mdr_record_item_rec_first_principle, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        // When firstPrinciples is null, both texts keep their previous values.
        val analysis = attach.firstPrinciples ?: return
        tvOuter.text = analysis.surficial
        tvInner.text = analysis.bottom
    }
}
