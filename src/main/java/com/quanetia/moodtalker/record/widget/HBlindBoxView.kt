/*
 * Shows a blind box card and, on tap, fetches that box by id and opens it in a dialog. showData
 * stores the box whose id the tap request sends; before that the id sent is null. A successful
 * response refreshes the card and goes to HealingBlindBoxDialog as JSON.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxDialog
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxView
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.route.util.routeHttp

class HBlindBoxView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Null if vBlindBox is not a HealingBlindBoxView, in which case every setData call is skipped.
     */
    private val vBlindBox by lazy { findViewById<View>(R.id.vBlindBox) as? HealingBlindBoxView }
    private val vClick: View? by lazy { findViewById<View>(R.id.vClick) }
    /**
     * Set by showData; stays null until it sees a non-null possibilityBox.
     */
    private var blindBox: HealingBlindBoxBean? = null

    init {
        inflate(context, R.layout.mdr_record_item_rec_analyse_blindbox, this)
    }

    private var requesting = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        vClick?.setOnClick {
            requesting = true
            routeHttp({
                speechService.getBlindBox(blindBox?.id)
            }, {
                vBlindBox?.setData(it)
                // With no FragmentActivity behind the context, the card is still updated but no
                // dialog is shown.
                val activity = context.getCurrentActivity() as? FragmentActivity ?: return@routeHttp
                val dialog = HealingBlindBoxDialog()
                dialog.arguments = Bundle().apply {
                    putString("extras_data", it.toJson())
                }
                dialog.show(activity)
                requesting = false
            }, { _, _ ->
                requesting = false
            }, true)
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // When possibilityBox is null, blindBox and the card keep their previous values.
        attach.possibilityBox?.also { box ->
            blindBox = box.exBox
            vBlindBox?.setData(blindBox)
        }
    }
}
