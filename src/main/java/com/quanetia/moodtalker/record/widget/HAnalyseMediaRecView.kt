/*
 * Shows a book or movie recommendation from a speech analysis result as a name, subtitle and
 * brief, with a RecIconView beside them. Child views are found by their position in the inflated
 * layout, not by id, so these bindings depend on the layout's child order.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.recommend.widget.RecIconView
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HAnalyseMediaRecView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        View.inflate(context, R.layout.mdr_record_item_rec_analyse_media, this)
    }

    private val vContent by lazy { getChildAt(0) as? ViewGroup }
    private val tvName by lazy { vContent?.getChildAt(0) as? TextView }
    private val tvTag by lazy { vContent?.getChildAt(1) as? TextView }
    private val tvContent by lazy { vContent?.getChildAt(2) as? TextView }

    private val recView by lazy { getChildAt(1) as? RecIconView }

    fun showData(attach: SpeechAnalysisBean) {
        // The book recommendation wins when both are present, and with neither nothing changes.
        val data = attach.bookRecommend ?: attach.movieRecommend ?: return
        tvName?.text = data.name
        tvTag?.text = data.cardSubtitle
        tvContent?.text = data.filterBrief

        // The flag is true only for the exact string BOOK_RECOMMEND. It comes from analyType, not
        // from which recommendation was picked above.
        val recType = attach.analyType == "BOOK_RECOMMEND"

        recView?.showRecInfo(recType, data)
    }
}
