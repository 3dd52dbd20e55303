/*
 * Fills a fixed layout of eight option rows with the paired phrasings from the
 * nonviolentCommunication section of a speech analysis result. The constructor inflates the layout
 * into this view. The lazy fields then pick the rows out by child position, and showData hands
 * each row one text. Calling showData from outside construction is fine, because the children
 * already exist by then.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.edit.widget.OptionDescView
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HNonviolentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Rows are fetched by position, so children 1, 2, 4, 5, 7, 8, 10 and 11 of the inflated layout
     * must be OptionDescView; reordering the layout makes these casts throw on first use.
     */
    private val review1: OptionDescView by lazy { getChildAt(1) as OptionDescView }
    private val review2: OptionDescView by lazy { getChildAt(2) as OptionDescView }
    private val blame1: OptionDescView by lazy { getChildAt(4) as OptionDescView }
    private val blame2: OptionDescView by lazy { getChildAt(5) as OptionDescView }
    private val demand1: OptionDescView by lazy { getChildAt(7) as OptionDescView }
    private val demand2: OptionDescView by lazy { getChildAt(8) as OptionDescView }
    private val order1: OptionDescView by lazy { getChildAt(10) as OptionDescView }
    private val order2: OptionDescView by lazy { getChildAt(11) as OptionDescView }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_nonviolent, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        // Without the section nothing is touched, so every row keeps what it showed before.
        val data = attach.nonviolentCommunication ?: return
        review1.showContent(data.appraise)
        review2.showContent(data.fact)
        blame1.showContent(data.accuse)
        blame2.showContent(data.feel)
        demand1.showContent(data.ask)
        demand2.showContent(data.demand)
        order1.showContent(data.command)
        order2.showContent(data.request)
    }
}
