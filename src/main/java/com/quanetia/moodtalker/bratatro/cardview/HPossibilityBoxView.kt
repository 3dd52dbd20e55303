/*
 * A card view that shows a healing blind box with an egg image, loads the box's details over HTTP,
 * and opens a dialog with them when tapped. setData takes the message bean, reuses the loaded box
 * if the id matches, and otherwise fetches it again. A tap on vClick refreshes the box, then
 * passes the fresh result as JSON to HealingBlindBoxDialog, and closing the dialog refreshes once
 * more. The fields blindBox, requesting and requestingId are shared by these paths.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxDialog
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxView
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.entity.speech.IMHealingBlindBoxBean
import com.quanetia.xindao.resource.momentHappyRes
import com.quanetia.xindao.route.util.routeHttp

internal class HPossibilityBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivEgg: ImageView by lazy { findViewById(R.id.ivEgg) }
    /**
     * This is null when the view with that id is not a HealingBlindBoxView, and bindData then only
     * updates the blindBox field.
     */
    private val vBlindBox: HealingBlindBoxView? by lazy { findViewById<View>(R.id.vBlindBox) as? HealingBlindBoxView }
    private val vClick: View? by lazy { findViewById(R.id.vClick) }

    private var blindBox: HealingBlindBoxBean? = null
    private var requesting = false
    private var requestingId: String? = null

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_possibility_box, this)
    }

    /**
     * The stored box is what later taps and setData compare ids against.
     */
    private fun bindData(boxData: HealingBlindBoxBean?) {
        blindBox = boxData
        vBlindBox?.setData(boxData)
    }

    private fun onViewClick(v: View) {
        // A tap does nothing until a box with an id has been bound.
        val id = blindBox?.id ?: return
        refreshData(id) {
            // If the context's activity is not a FragmentActivity, the fetched box is still bound,
            // but no dialog is shown.
            val activity = context.getCurrentActivity() as? FragmentActivity ?: return@refreshData
            HealingBlindBoxDialog().run {
                arguments = Bundle().apply {
                    putString("extras_data", it.toJson())
                }
                // This refresh passes no callback, so it only rebinds the card with whatever state
                // the box has after the dialog closes.
                addOnDismissListener {
                    refreshData(id)
                }
                show(activity)
            }
        }
    }

    private fun refreshData(boxId: String, onResult: ((HealingBlindBoxBean) -> Unit)? = null) {
        // Only one request per box runs at a time. A call for the same box made while one is in
        // flight is dropped along with its onResult, so a tap during a background refresh opens
        // no dialog. A request for another box supersedes it, and the older response is ignored.
        if (requesting && requestingId == boxId) return
        requesting = true
        requestingId = boxId
        routeHttp({
            speechService.getBlindBox(boxId)
        }, {
            // A response whose box was superseded is discarded. bindData also runs when the result
            // is null, which clears the shown box.
            if (requestingId == boxId) {
                bindData(it)
                it?.let { box -> onResult?.invoke(box) }
                requesting = false
            }
        }, { _, _ ->
            if (requestingId == boxId) {
                // A failure binds nothing and only releases the lock for this box.
                requesting = false
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        vClick?.setOnClick { onViewClick(it) }
    }

    fun setData(data: IMHealingBlindBoxBean?) {
        data ?: return

        // Keep the already loaded box when it is the same one, otherwise drop it
        var exBox: HealingBlindBoxBean? = data.exBox
        if (exBox?.id != null) {
            if (blindBox?.id == exBox.id) {
                exBox = blindBox
            } else {
                blindBox = null
            }
        } else {
            blindBox = null
        }
        // If blindBox has id "a" and exBox also has "a", the loaded box is kept and no request is
        // made. With id "b", the message's copy is shown at once and replaced when the fetch
        // returns.
        if (blindBox == null) {
            exBox?.id?.let { id ->
                refreshData(id)
            }
        }

        bindData(exBox)
        ivEgg.setImageResource(data.eggUid.momentHappyRes())
    }
}
