/*
 * Shows a hidden-rules card: a thought sentence whose braced words are colored, followed by up to
 * three optional lines for source, boundary and adjustment. setData collects the braced words with
 * a regex, strips every brace, then has decorWord span each word's occurrences in the stripped
 * text. Each optional line is hidden when its value is null or empty.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingHiddenRulesBean
import kotlin.jvm.JvmOverloads

class HHiddenRulesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_hidden_rules, this)
    }

    private val tvTitle by lazy { findViewById<TextView>(R.id.title) }
    private val tvSource by lazy { findViewById<TextView>(R.id.question1) }
    private val tvBoundary by lazy { findViewById<TextView>(R.id.question2) }
    private val tvAdjustment by lazy { findViewById<TextView>(R.id.question3) }

    /**
     * Colors every non-overlapping occurrence of key from left to right, so ssb must wrap exactly
     * the text in summary for the indices to line up; key "ab" in "abxab" spans 0..2 and 3..5,
     * then the loop ends as lastIndex reaches 5. An empty key would never move lastIndex forward,
     * which is why setData skips empty keys.
     */
    private fun decorWord(key: String, summary: String, ssb: SpannableString) {
        var lastIndex = 0
        do {
            val index = summary.indexOf(key, lastIndex)
            if (index < 0) {
                break
            }
            lastIndex = index + key.length
            ssb.setSpan(ForegroundColorSpan(-501681), index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } while (lastIndex < summary.length)
    }

    fun setData(data: HealingHiddenRulesBean?) {
        if (data == null) {
            return
        }
        // A null thought becomes a single space, which yields no keys and a blank-looking title.
        val thought = data.thought ?: " "
        // { } 包住的词标色
        val keys = ArrayList<String>()
        // Each match captures the text between a { and the next }, so "I {must} win {must}" yields
        // must twice, and the repeat only re-spans the same ranges. Because all braces are
        // stripped, a word is also colored where it appeared without braces.
        Regex("\\{([^}]+)\\}").findAll(thought).forEach { mr ->
            keys.add(mr.groupValues[1])
        }
        val summary = thought.replace("{", "").replace("}", "")
        val ssb = SpannableString(summary)
        keys.forEach { key ->
            if (key.isEmpty()) {
                return@forEach
            }
            decorWord(key, summary, ssb)
        }
        tvTitle.text = ssb
        tvSource.visibility = if (data.source.isNullOrEmpty()) GONE else VISIBLE
        tvSource.text = data.source ?: ""

        tvBoundary.visibility = if (data.boundary.isNullOrEmpty()) GONE else VISIBLE
        tvBoundary.text = data.boundary ?: ""

        tvAdjustment.visibility = if (data.adjustment.isNullOrEmpty()) GONE else VISIBLE
        tvAdjustment.text = data.adjustment ?: ""
    }

}
