/*
 * Shows the disastrous section of a speech analysis result as one title line plus up to three
 * question rows in a fixed inflated layout. Rows are fetched by child position, and showPessimize
 * returns early, leaving the views untouched, when the section is absent.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HPessimizeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle: TextView by lazy { getChildAt(2) as TextView }
    private val tvQuestions: Array<TextView> by lazy {
        arrayOf(
            getChildAt(3) as TextView,
            getChildAt(4) as TextView,
            getChildAt(5) as TextView
        )
    }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_pessimize, this)
    }

    fun showPessimize(attach: SpeechAnalysisBean) {
        val data = attach.disastrous ?: return
        tvTitle.text = data.result
        // Only the first three questions are used; a missing, null or empty entry sends its row to
        // gone(), so a list of two fills rows 0 and 1 and hides row 2.
        repeat(3) { index ->
            val question = data.questions?.getOrNull(index)
            if (question.isNullOrEmpty()) {
                tvQuestions[index].gone()
            } else {
                tvQuestions[index].show()
                tvQuestions[index].text = question
            }
        }
    }
}
