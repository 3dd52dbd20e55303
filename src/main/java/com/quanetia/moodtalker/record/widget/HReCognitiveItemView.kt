/*
 * Renders the cognitive part of a speech analysis as a column of CognitiveItemView rows inside a
 * layout that init inflates. Each showReCognitive call reuses rows already at each position,
 * creates missing ones and removes leftovers, so the same view can be rebound many times.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HReCognitiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is the second child of the inflated layout. Because it is lazy, the lookup happens only
     * after init has inflated the layout, and the cast depends on the layout's child order.
     */
    private val llContent by lazy {
        getChildAt(1) as LinearLayout
    }

    private val incentiveStr by lazy { context.getString(R.string.mdr_bratatro_factor) }

    private val illusionStr by lazy { context.getString(R.string.mdr_bratatro_illusion) }

    private val rethinkStr by lazy { context.getString(R.string.mdr_bratatro_rethink) }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_recognitive, this)
    }

    /**
     * The slots are fixed: position 0 holds incentive, 1 holds illusion, and 2 onward hold one row
     * per question. A null cognitive still binds the first two rows, with null content.
     */
    fun showReCognitive(attach: SpeechAnalysisBean) {
        val cognitive = attach.cognitive
        // getChildAt returns null past the last child, which fails the type check, so a new row is
        // created and inserted at that position.
        llContent.getChildAt(0).let {
            if (it is CognitiveItemView) {
                it
            } else {
                CognitiveItemView(context).apply { llContent.addView(this, 0) }
            }
        }.showContent(incentiveStr, cognitive?.incentive)
        llContent.getChildAt(1).let {
            if (it is CognitiveItemView) {
                it
            } else {
                CognitiveItemView(context).apply { llContent.addView(this, 1) }
            }
        }.showContent(illusionStr, cognitive?.illusion)

        // This is the index of the last row in use. It stays 1 when there are no questions, so all
        // question rows from an earlier call are removed.
        var lastIndex = 1
        cognitive?.questions?.let { questions ->
            questions.forEachIndexed { index, s ->
                lastIndex = index + 2
                // Labels are numbered only when there are two or more questions, so three
                // questions give rethinkStr1, rethinkStr2 and rethinkStr3, while a single question
                // gets the plain label.
                llContent.getChildAt(index + 2).let {
                    if (it is CognitiveItemView) {
                        it
                    } else {
                        CognitiveItemView(context).apply { llContent.addView(this, index + 2) }
                    }
                }.showContent(
                    if (questions.size > 1) "$rethinkStr${index + 1}" else rethinkStr,
                    s
                )
            }
        }

        // 移除多余的 view
        (lastIndex + 1).let { start ->
            (llContent.childCount - start).takeIf { it > 0 }?.let {
                // With three questions, lastIndex is 4, so with seven children the two from index
                // 5 on are removed.
                llContent.removeViews(start, it)
            }
        }
    }
}
