/*
 * A ConstraintLayout row that inflates its own layout and fills a title plus up to three question
 * lines from the disastrous part of an analysis.
 */
package com.quanetia.xindao.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.ViewBadgeHelper
import com.quanetia.xindao.bratatro.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HPessimizeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle by lazy { getChildAt(2) as TextView }
    /**
     * Children 3 to 5 of the inflated layout are the question slots, indexed 0 to 2 here.
     */
    private val tvQuestions by lazy { arrayOf(getChildAt(3) as TextView, getChildAt(4) as TextView, getChildAt(5) as TextView) }

    init {
        inflate(context, R.layout.mdr_bratatro_item_rec_pessimize, this)
    }

    fun bindAnalysis(attach: SpeechAnalysisBean){
        // With no disastrous data, the view keeps whatever it showed before.
        val aboutItem = attach.disastrous ?: return
        tvTitle.text = aboutItem.result
        for (i in 0 until 3) {
            val q =  aboutItem.questions?.getOrNull(i)
            // A missing or empty question hides its slot, so two questions leave the third slot
            // hidden.
            if (q.isNullOrEmpty()) {
                ViewBadgeHelper.hide(tvQuestions[i])
            } else {
                ViewBadgeHelper.show(tvQuestions[i])
                tvQuestions[i].text = q
            }
        }
    }
}
