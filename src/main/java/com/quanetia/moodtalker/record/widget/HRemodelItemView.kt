/*
 * Shows the remodel part of a speech analysis: a title and up to three point lines inside an
 * inflated layout. The lazy lookups below depend on that layout's child order, and showRemodel
 * fills them from the bean's positive data.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HRemodelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle by lazy {
        getChildAt(2) as TextView
    }

    /**
     * Children 3 to 5 of the inflated layout are the three point rows, and each row keeps its text
     * at child index 1.
     */
    private val vQuestion by lazy {
        arrayOf(
            getChildAt(3) as ViewGroup,
            getChildAt(4) as ViewGroup,
            getChildAt(5) as ViewGroup,
        )
    }

    private val tvQuestions by lazy {
        arrayOf(
            vQuestion[0].getChildAt(1) as TextView,
            vQuestion[1].getChildAt(1) as TextView,
            vQuestion[2].getChildAt(1) as TextView,
        )
    }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_remodel, this)
    }

    /**
     * When positive is null, nothing is changed, so the title and points from an earlier call stay
     * visible.
     */
    fun showRemodel(attach: SpeechAnalysisBean) {
        attach.positive?.let { rePositive ->
            tvTitle.text = rePositive.criticism
            for (index in 0 until 3) {
                // getOrNull returns null for a null list or a list shorter than three instead of
                // throwing. Points past the third are never shown.
                rePositive.points?.getOrNull(index).let {
                    // Only the TextView is hidden, not its row container. For example, two points
                    // with an empty second entry leave the second and third texts gone.
                    if (it.isNullOrEmpty()) {
                        tvQuestions[index].gone()
                    } else {
                        tvQuestions[index].show()
                        tvQuestions[index].text = it
                    }
                }
            }
        }
    }
}
