/*
 * Shows a before and after card, with three original statements struck through and three reframed
 * ones. setData fills both columns and then styles each reframed view by its line count. Line
 * counts are only known after layout, so the styling runs at once or waits for the next layout
 * pass. Views whose text ends up empty are hidden.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingErasePerfectionBean

class HErasePerfectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The safe cast turns a missing id or a non-TextView into null, so every later access is
     * null-guarded.
     */
    private val tvAfter1 by lazy { findViewById<View>(R.id.tvAfter1) as? TextView }
    private val tvAfter2 by lazy { findViewById<View>(R.id.tvAfter2) as? TextView }
    private val tvAfter3 by lazy { findViewById<View>(R.id.tvAfter3) as? TextView }

    private val tvBefore1 by lazy { findViewById<View>(R.id.tvBefore1) as? TextView }
    private val tvBefore2 by lazy { findViewById<View>(R.id.tvBefore2) as? TextView }
    private val tvBefore3 by lazy { findViewById<View>(R.id.tvBefore3) as? TextView }

    init {
        inflate(context, R.layout.mdr_sumcards_view_erase_perfection, this)
    }

    fun setData(data: HealingErasePerfectionBean?) {
        data ?: return
        // Null fields become empty strings, and the visibility pass at the end then hides those
        // views.
        tvAfter1?.text = data.resultReframe ?: ""
        tvAfter2?.text = data.evaluationReframe ?: ""
        tvAfter3?.text = data.processReframe ?: ""
        tvBefore1?.text = data.result ?: ""
        tvBefore2?.text = data.evaluation ?: ""
        tvBefore3?.text = data.process ?: ""

        // OR-ing keeps the paint's other flags and adds strike-through, so repeated calls leave it
        // set.
        tvBefore1?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvBefore2?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvBefore3?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // When the view is laid out with no layout pending, line counts are read now, otherwise
        // styling waits for the next layout.
        if (isLaidOut && !isLayoutRequested) {
            arrayOf(
                tvAfter1,
                tvAfter2,
                tvAfter3
            ).forEach {
                // A null view counts as zero lines. A reframe wrapped onto two lines gets the big
                // background and vertical centering, while one line gets the small background and
                // full centering.
                if ((it?.lineCount ?: 0) > 1) {
                    it?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off_big)
                    it?.gravity = Gravity.CENTER_VERTICAL
                } else {
                    it?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off)
                    it?.gravity = Gravity.CENTER
                }
            }
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing itself first means each listener styles the views only once.
                    v.removeOnLayoutChangeListener(this)
                    arrayOf(
                        tvAfter1,
                        tvAfter2,
                        tvAfter3
                    ).forEach {
                        if ((it?.lineCount ?: 0) > 1) {
                            it?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off_big)
                            it?.gravity = Gravity.CENTER_VERTICAL
                        } else {
                            it?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off)
                            it?.gravity = Gravity.CENTER
                        }
                    }
                }
            })
        }

        arrayOf(
            tvAfter1,
            tvAfter2,
            tvAfter3,
            tvBefore1,
            tvBefore2,
            tvBefore3
        ).forEach {
            // Only views with non-empty text stay visible, and this runs before any delayed
            // styling.
            it?.isVisible = it?.text.toString().isNotEmpty()
        }
    }

}
