/*
 * Shows the mind-travel part of a speech analysis result and opens a detail dialog when its card
 * is tapped. showData stores the bean in mindTravel, then fills the description and up to two
 * option views. The click handler set on attach serialises that same stored bean to JSON and
 * passes it to the dialog under the "extras_data" key. The child views are found lazily by id
 * after init has inflated the layout into this view.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelDetailDialog
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelResultOptionView
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HMindTravelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val descLabel by lazy { findViewById<TextView>(R.id.descLabel) }
    private val vOption1 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption1) }
    private val vOption2 by lazy { findViewById<HealingMindTravelResultOptionView>(R.id.vOption2) }
    private val cardView by lazy { findViewById<View>(R.id.cardView) }
    /**
     * Written only by showData and read by the click handler, so the dialog shows the last bean
     * passed in.
     */
    private var mindTravel: HealingMindTravelBean? = null

    init {
        inflate(context, R.layout.mdr_record_item_rec_mindtravel, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cardView.setOnClick {
            // Returns without showing anything when there is no current activity or it is not a
            // FragmentActivity, because the dialog needs a fragment manager.
            val fm = getCurrentActivity(context)?.run {
                (this as? FragmentActivity)?.supportFragmentManager
            } ?: return@setOnClick
            val dialog = HealingMindTravelDetailDialog()
            dialog.arguments = Bundle().apply {
                putString("extras_data", mindTravel.toJson())
            }
            dialog.showByFM(fm)
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // With no interstellar data, the view keeps its previous text and its previous mindTravel.
        val mindData = attach.interstellar ?: return
        mindTravel = mindData
        descLabel.text = mindData.coreProposition
        // Only the first option gets the start style.
        vOption1.setStartStyle()
        // getOrNull gives null for a missing entry. For example, a list with one entry leaves
        // vOption2 with null.
        vOption1.setData(mindData.questionSets?.getOrNull(0))
        vOption2.setData(mindData.questionSets?.getOrNull(1))
    }


}
