/*
 * A tappable topic option row: it inflates its own layout, shows the topic text, and swaps the
 * text and highlight backgrounds for one, two, or three-plus wrapped lines. `onSelectChanged`
 * shows or hides the highlight child and recolours the text. `setTopic` sets the text, then picks
 * backgrounds once the text has been laid out.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.zalmefen.R

class TopicOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Found by child index, so this depends on the inflated layout putting the highlight view
     * first and the topic text second; lazy lookup waits until inflation in `init` has added them.
     */
    private val selectedView: View by lazy { getChildAt(0) }

    private val tvTopic: TextView? by lazy { getChildAt(1) as? TextView }

    init {
        View.inflate(context, R.layout.mdr_zalmefen_view_topic_option, this)
        // Lets children draw past this layout's bounds.
        clipChildren = false
    }

    /**
     * Chooses one background pair by line count, for example 3 lines gives question_3 and
     * question_6, and 0 or 1 lines gives question_1 and question_4.
     */
    private fun setItemBg(lineCount: Int) {
        when {
            lineCount > 2 -> {
                tvTopic?.setBackgroundResource(R.drawable.ic_star_talk_question_3)
                selectedView.setBackgroundResource(R.drawable.ic_star_talk_question_6)
            }
            lineCount > 1 -> {
                tvTopic?.setBackgroundResource(R.drawable.ic_star_talk_question_2)
                selectedView.setBackgroundResource(R.drawable.ic_star_talk_question_5)
            }
            else -> {
                tvTopic?.setBackgroundResource(R.drawable.ic_star_talk_question_1)
                selectedView.setBackgroundResource(R.drawable.ic_star_talk_question_4)
            }
        }
    }

    fun onSelectChanged(sel: Boolean) {
        selectedView.visibility = if (sel) View.VISIBLE else View.GONE
        tvTopic?.setTextColor(
            safeColor(if (sel) "#F2CB57" else "#FFFFFF")
        )
    }

    fun setTopic(text: String) {
        tvTopic?.text = text
        // The line count only reflects the new text after layout, so the background choice is
        // posted to the text view rather than made at once.
        tvTopic?.post { setItemBg(tvTopic?.lineCount ?: 0) }
    }
}
