/*
 * Shows a two-part summary card from a speech analysis. The top part has a title with one question
 * and answer, and the bottom part has a title with two question/interpretation pairs. showData
 * copies the threeParagraphTable fields into text views inflated in init.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HAnalyseSumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fields map to children by index. The skipped positions (2, 4, 7, 10) are layout children
     * this class never touches, so changing the layout's child order breaks these casts.
     */
    private val topTitle by lazy { getChildAt(0) as TextView }
    private val topQuestion by lazy { getChildAt(1) as TextView }
    private val topAnswer by lazy { getChildAt(3) as TextView }

    private val bottomTitle by lazy { getChildAt(5) as TextView }
    private val bottomQuestion1 by lazy { getChildAt(6) as TextView }
    private val bottomAnswer1 by lazy { getChildAt(8) as TextView }
    private val bottomQuestion2 by lazy { getChildAt(9) as TextView }
    private val bottomAnswer2 by lazy { getChildAt(11) as TextView }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_analyse_sum, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        // With no table, the texts from the previous call stay as they were.
        val bean = attach.threeParagraphTable ?: return

        topTitle.text = bean.firstPartTitle
        topQuestion.text = bean.oneOneTitle
        topAnswer.text = bean.oneOneContent
        bottomTitle.text = bean.secondPartTitle
        bottomQuestion1.text = bean.twoOneTitle
        bottomAnswer1.text = bean.twoOneInterpretation
        bottomQuestion2.text = bean.twoTwoTitle
        bottomAnswer2.text = bean.twoTwoInterpretation
    }
}
