/*
 * Builds a highlighted chain of statements and up to three follow-up questions from the
 * disastrousV2 section of a speech analysis result. showPessimize joins each chain entry with
 * arrows into one styled title and marks the "(?)" token in each entry. It then matches the
 * question list to three fixed text rows by index. Views come from the inflated layout by child
 * position, so the layout order must stay in step with the lazy fields.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HPessimizeItem2View @JvmOverloads constructor(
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
        View.inflate(context, R.layout.mdr_record_item_rec_pessimize2, this)
    }

    fun showPessimize(attach: SpeechAnalysisBean) {
        val data = attach.disastrousV2 ?: return
        val builder = SpannableStringBuilder()
        data.chains?.forEachIndexed { index, s ->
            val tempStr = SpannableString(s)
            // Highlight the "(?)" marker in bold and colour
            val start = s.indexOf("(?)")
            // indexOf gives -1 when the marker is absent, so end becomes 2 and the check fails
            // because -1 is outside 0..2; only the first "(?)" in an entry is styled.
            val end = start + 3
            if (start in 0..end && end <= s.length) {
                tempStr.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tempStr.setSpan(
                    ForegroundColorSpan(0xFFFF584D.toInt()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The separator goes before every entry except the first, so ["a","b","c"] becomes "a
            // → b → c"; a null chain leaves the title empty.
            if (index > 0) {
                builder.append(" → ")
            }
            builder.append(tempStr)
        }
        tvTitle.text = builder
        repeat(3) { index ->
            val question = data.questions?.getOrNull(index)
            // A list of one question fills row 0, and rows 1 and 2 go to gone().
            if (question.isNullOrEmpty()) {
                tvQuestions[index].gone()
            } else {
                tvQuestions[index].show()
                tvQuestions[index].text = question
            }
        }
    }
}
