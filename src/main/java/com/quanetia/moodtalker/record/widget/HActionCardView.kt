/*
 * Shows a healing action card from a speech analysis result and, when tapped, fetches the card's
 * detail and opens it in a dialog. showData must run first, because it stores the card whose id
 * and status the click handler reads. The click handler is set when the view is attached. It sends
 * one detail request at a time through routeHttp, and both the success and the failure callbacks
 * clear the requesting flag.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardDialog
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.IMHealingActionCardBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.routeHttp

class HActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_analyse_actioncard, this)
    }

    /**
     * Each view is looked up on first use, after init has inflated the layout. A missing or
     * differently typed view yields null, and its binding is skipped.
     */
    private val ivEgg: ImageView? by lazy { findViewById<View>(R.id.ivEgg) as? ImageView }
    private val ivIcon: ImageView? by lazy { findViewById<View>(R.id.iv_icon) as? ImageView }
    private val tvTaskName: TextView? by lazy { findViewById<View>(R.id.tvTaskName) as? TextView }
    private val tvTaskDescription: TextView? by lazy { findViewById<View>(R.id.tvTaskDescription) as? TextView }

    /**
     * Blocks repeat taps while a detail request is in flight.
     */
    private var requesting = false
    private var cardInfo: IMHealingActionCardBean? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClick {
            // Taps before showData, or on a card with no id, do nothing.
            val id = cardInfo?.id ?: return@setOnClick
            // status 2: the card needs no detail dialog
            if (cardInfo?.status == 2) {
                return@setOnClick
            }
            if (requesting) return@setOnClick
            requesting = true

            routeHttp(
                { speechService.getActionDetail(id) },
                {
                    requesting = false
                    // The dialog needs a FragmentActivity. If the context does not lead to one,
                    // the result is dropped, after the flag has already been reset.
                    val activity = getCurrentActivity(context) as? FragmentActivity ?: return@routeHttp
                    val dialog = HealingActionCardDialog()
                    dialog.arguments = Bundle().apply {
                        putString("extras_data", it.toJson())
                    }
                    dialog.show(activity)
                },
                { _, _ ->
                    requesting = false
                }
            )
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // A bean without an action card leaves the views and cardInfo untouched, so a reused view
        // keeps the previous card's content and click target.
        attach.actionCard?.let {
            cardInfo = it
            ivEgg?.loadImageSilent(it.moodImgUrl)
            ivIcon?.loadImageSilent(it.image)
            tvTaskName?.text = it.action_title
            tvTaskDescription?.text = it.description
        }
    }
}
