/*
 * Renders a HealingCatastrophizingBean as a chain of thoughts joined into one styled line in the
 * title view, with up to three follow-up questions below it. The layout is inflated in init before
 * any lazy view is read. setData builds the title with a SpannableStringBuilder, then sets each
 * question view's visibility on its own, so empty questions collapse out of the layout.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingCatastrophizingBean

class HCatastrophizingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.title) }
    private val question1 by lazy { findViewById<TextView>(R.id.question1) }
    private val question2 by lazy { findViewById<TextView>(R.id.question2) }
    private val question3 by lazy { findViewById<TextView>(R.id.question3) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_catastrophizing, this)
    }

    /**
     * Null data returns early and leaves the previous title and questions on screen.
     */
    fun setData(data: HealingCatastrophizingBean?) {
        data ?: return
        val result = SpannableStringBuilder()
        val chainText = data.chains.orEmpty()
        if (!chainText.isNullOrEmpty()) {
            for (index in chainText.indices) {
                val content = chainText.getOrNull(index).orEmpty()
                val item = SpannableString(content)
                // Highlight the "(?)" marker in bold red
                val start = content.indexOf("(?)")
                // Only the first "(?)" in each item is styled, because indexOf returns the first
                // match. When the marker is absent, start is -1 and the bounds check skips
                // styling.
                val end = start + 3
                if (start >= 0 && end <= content.length) {
                    item.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    item.setSpan(ForegroundColorSpan(0xFFFF584D.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The arrow separator goes before every item except the first, so ["A", "B (?)"]
                // becomes "A → B (?)" with no leading or trailing arrow.
                if (index > 0) {
                    result.append(" \u2192 ")
                }
                result.append(item)
            }
        }
        tvTitle.text = result

        val questions = arrayOf(question1, question2, question3)
        // Question view i reads entry i of the questions list. A null list, a missing index or an
        // empty string hides that view with gone(), so two questions leave question3 hidden.
        repeat(questions.size) { index ->
            val questionText = data.questions?.getOrNull(index)
            if (questionText.isNullOrEmpty()) {
                questions[index].gone()
            } else {
                questions[index].show()
                questions[index].text = questionText
            }
        }

    }

}
