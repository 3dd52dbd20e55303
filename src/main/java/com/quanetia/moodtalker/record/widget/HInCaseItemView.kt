/*
 * Shows the thinking section of a SpeechAnalysisBean in an inflated layout, fetching children by
 * position. The summary goes into the title, with every match of each key phrase colored. Up to
 * three question rows follow, each paired with an arrow view. A row with no question has both its
 * text and its arrow hidden.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

/**
 * Describe: 以防万一
 */
class HInCaseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val tvTitle by lazy { getChildAt(0) as TextView }

    /**
     * Each question at array position i pairs with the arrow at the same position in vArrows.
     */
    private val tvQuestions by lazy {
        arrayOf(
            getChildAt(2) as TextView,
            getChildAt(4) as TextView,
            getChildAt(6) as TextView,
        )
    }

    private val vArrows by lazy {
        arrayOf(
            getChildAt(1) as View,
            getChildAt(3) as View,
            getChildAt(5) as View,
        )
    }

    init {
        inflate(context, R.layout.mdr_record_item_rec_incase, this)
    }

    // Colors every occurrence of key in summary
    private fun decorWord(key: String, summary: String, ssb: SpannableString) {
        // The search resumes at the end of each match, so matches never overlap: for key "aa" in
        // "aaaa" the spans are 0–2 and 2–4.
        var idx = 0
        while (true) {
            idx = summary.indexOf(key, idx)
            if (idx < 0) {
                break
            }
            idx += key.length
            ssb.setSpan(
                ForegroundColorSpan(0xFFF8584F.toInt()),
                idx - key.length,
                idx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (idx >= summary.length) {
                return
            }

        }
    }

    fun showInCase(attach: SpeechAnalysisBean) {
        val thinking = attach.thinking ?: return
        val keyMarks = thinking.keyContent
        // A null summary falls back to a single space, so the SpannableString still gets built and
        // no key can match.
        val content = thinking.summary ?: " "
        val ssb = SpannableString(content)
        keyMarks?.forEach {
            // Empty keys are skipped because indexOf("") matches at idx every time and idx would
            // never advance.
            if (it.isNotEmpty()) {
                decorWord(it, content, ssb)
            }
        }

        tvTitle.text = ssb

        // getOrNull hides rows past the end of a short or null list; questions beyond the third
        // are ignored.
        repeat(3) {
            val question = thinking.questions?.getOrNull(it)
            if (question.isNullOrEmpty()) {
                tvQuestions[it].gone()
                vArrows[it].gone()
                return@repeat
            }
            // Rows are shown again because an earlier call may have hidden them.
            tvQuestions[it].show()
            vArrows[it].show()
            tvQuestions[it].text = question
        }

    }
}
