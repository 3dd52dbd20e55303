/*
 * Shows the four quadrants of a Johari window from a speech analysis result. The init block
 * inflates the layout into this view, so the inflated content is child 0, and the four quadrant
 * items are looked up lazily inside it on first use. On attach, the content is shrunk uniformly
 * when it would not fit the screen. showData then passes each quadrant's value from the bean to
 * its item.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.edit.widget.QuadrantItemView
import com.quanetia.moodtalker.record.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth

class HJohariView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, so it resolves only after init has inflated the layout.
     */
    private val vContent by lazy { getChildAt(0) }

    /**
     * Safe cast: if the id is missing or is not a QuadrantItemView, the item stays null and
     * showData skips it.
     */
    private val itemKnow by lazy { vContent.findViewById<View>(R.id.qd_know) as? QuadrantItemView }
    private val itemBlind by lazy { vContent.findViewById<View>(R.id.qd_blind) as? QuadrantItemView }
    private val itemHidden by lazy { vContent.findViewById<View>(R.id.qd_hidden) as? QuadrantItemView }
    private val itemUnknown by lazy { vContent.findViewById<View>(R.id.qd_unknown) as? QuadrantItemView }

    init {
        inflate(context, R.layout.mdr_record_item_rec_johari, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scale the content down when it is wider than the available screen width
        val maxWidth = phoneScreenWidth() - getDp(56)
        val realWidth = getDp(356f)
        if (realWidth > maxWidth) {
            // Example: maxWidth 300 and realWidth 356 give a scale of 300/356 ≈ 0.84. Scaling does
            // not change the view's laid-out size.
            val scale = maxWidth.toFloat() / realWidth
            vContent.scaleX = scale
            vContent.scaleY = scale
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // When johariWindows is null, all four quadrants keep their previous content.
        attach.johariWindows?.run {
            itemKnow?.showContent(known)
            itemBlind?.showContent(blind)
            itemHidden?.showContent(hidden)
            itemUnknown?.showContent(potential)
        }
    }
}
