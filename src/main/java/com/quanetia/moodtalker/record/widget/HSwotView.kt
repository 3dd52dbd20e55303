/*
 * Renders a four-quadrant SWOT analysis taken from a SpeechAnalysisBean into an inflated layout.
 * showData fills each quadrant from swotAnalysis. When the view is attached, it scales that layout
 * down uniformly so its 365dp design width fits the screen width minus 54dp.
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

class HSwotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Child 0 is the inflated layout root, because init inflates it into this view before any lazy
     * access can run.
     */
    private val vContent by lazy { getChildAt(0) }

    /**
     * The safe cast turns a missing or differently typed view into null, so showData silently
     * skips that quadrant.
     */
    private val itemStrength by lazy { vContent.findViewById<View>(R.id.qd_strength) as? QuadrantItemView }
    private val itemWeakness by lazy { vContent.findViewById<View>(R.id.qd_weakness) as? QuadrantItemView }
    private val itemOpportunity by lazy { vContent.findViewById<View>(R.id.qd_opportunity) as? QuadrantItemView }
    private val itemThreat by lazy { vContent.findViewById<View>(R.id.qd_threat) as? QuadrantItemView }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_swot, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //屏幕宽度
        val screenWidth = phoneScreenWidth() - 54.getDp()
        val wheelWidth = 365f.getDp()
        // The layout only ever shrinks, never grows; for example, 300 of available width against
        // 365 gives a scale of about 0.82 on both axes, which keeps the aspect ratio.
        if (wheelWidth > screenWidth) {
            val scale = screenWidth.toFloat() / wheelWidth
            vContent.scaleX = scale
            vContent.scaleY = scale
        }
    }


    fun showData(attach: SpeechAnalysisBean) {
        // When swotAnalysis is null, the quadrants keep whatever they showed before.
        attach.swotAnalysis?.run {
            itemStrength?.showContent(strength)
            itemWeakness?.showContent(weakness)
            itemOpportunity?.showContent(opportunity)
            itemThreat?.showContent(threat)
        }
    }

}
