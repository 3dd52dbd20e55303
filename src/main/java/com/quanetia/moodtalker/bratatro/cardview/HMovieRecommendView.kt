/*
 * Shows a media recommendation card: init inflates the layout and sets the movie background, and
 * setData fills the name, subtitle and brief from a SpeechMediaRecBean and passes the bean to
 * RecIconView.showRecInfo with false.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.recommend.widget.RecIconView
import com.quanetia.xindao.entity.speech.SpeechMediaRecBean
import kotlin.jvm.JvmOverloads

/**
 * Description: 影视剧推荐 UI
 */
class HMovieRecommendView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The views are typed nullable and written through safe calls, so if the layout lacks one of
     * these ids, that view is skipped instead of throwing.
     */
    private val tvName by lazy { findViewById<TextView?>(R.id.tvName) }
    private val tvTag by lazy { findViewById<TextView?>(R.id.tvTag) }
    private val tvDesc by lazy { findViewById<TextView?>(R.id.tvDesc) }
    private val recIcon by lazy { findViewById<RecIconView?>(R.id.recIcon) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_movie_recommend, this)
        setBackgroundResource(R.drawable.sum_cards_bg_movie)
    }

    fun setData(data: SpeechMediaRecBean?) {
        // A null bean leaves the card as it was.
        data ?: return
        tvName?.text = data.name
        tvTag?.text = data.cardSubtitle
        tvDesc?.text = data.filterBrief
        recIcon?.showRecInfo(false, data)
    }
}
