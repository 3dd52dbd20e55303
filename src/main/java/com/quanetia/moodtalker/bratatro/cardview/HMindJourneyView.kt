/*
 * Shows a mind-journey summary inside an EdgeTransparentView: a core proposition, four option rows
 * and a final summary. setData stores the bean, picks the edge width and fills the child views. A
 * click, wired once the view is attached, turns the stored bean into JSON and opens
 * HealingMindTravelDetailDialog with it; before setData has run, a click does nothing.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelDetailDialog
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelResultOptionView
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView
import kotlin.jvm.JvmOverloads

/**
 * Description: 心灵旅程
 */
class HMindJourneyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : EdgeTransparentView(context, attributeSet, defStyleAttr, defStyleRes) {

    private val descLabel by lazy { findViewById<TextView>(R.id.descLabel) }
    private val vOption1 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption1) }
    private val vOption2 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption2) }
    private val vOption3 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption3) }
    private val vOption4 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption4) }
    private val resultLabel by lazy { findViewById<TextView>(R.id.resultLabel) }

    private var isFullHeight = false
    private var mindTravel: HealingMindTravelBean? = null

    init {
        inflate(context, R.layout.mdr_sumcards_view_mind_journey, this)
        setEdgePosition(2, getDp(36f))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach sets the listener again, replacing the earlier one.
        setOnClickListener { onViewClick(it) }
    }

    private fun onViewClick(view: View) {
        // No dialog opens when the context's current activity is not a FragmentActivity.
        val activity = getCurrentActivity(context) as? FragmentActivity ?: return
        mindTravel?.let {
            HealingMindTravelDetailDialog().apply {
                arguments = Bundle().apply {
                    // The dialog receives the whole bean as a JSON string under the "extras_data"
                    // key.
                    putString("extras_data", it.toJson())
                }
            }.show(activity)
        }
    }

    fun setData(data: HealingMindTravelBean?, fullHeight: Boolean = false) {
        data ?: return
        this.isFullHeight = fullHeight
        // Full height sets the edge width to 0f; otherwise it is getDp(36f), the same value init
        // uses.
        if (isFullHeight) {
            setEdgeWidth(0f)
        } else {
            setEdgeWidth(getDp(36f))
        }

        this.mindTravel = data
        descLabel.text = data.coreProposition
        // Only the first option gets the start style.
        vOption1.setStartStyle()
        // getOrNull hands null for missing entries, so with two question sets options 3 and 4
        // receive null.
        vOption1.setData(data.questionSets?.getOrNull(0))
        vOption2.setData(data.questionSets?.getOrNull(1))
        vOption3.setData(data.questionSets?.getOrNull(2))
        vOption4.setData(data.questionSets?.getOrNull(3))

        // Each slash becomes a full-width comma, so "A/B" shows as "A，B"; a null summary keeps the
        // old text.
        data.finalSummary?.let { resultLabel.text = it.replace("/", "，") }
    }

}
