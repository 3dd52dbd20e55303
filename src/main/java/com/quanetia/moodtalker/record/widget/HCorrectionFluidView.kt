/*
 * Shows three before/after text pairs, striking through each before text and styling each after
 * text by how many lines it wraps to. showData fills all six TextViews from perfectionismObstacles
 * and styles the after texts either at once, when a finished layout exists, or after the next
 * layout pass. It then hides every view left with empty text, and does nothing when
 * perfectionismObstacles is null.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HCorrectionFluidView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, set, defStyleAttr, defStyleRes) {

    private val tvAfter1 by lazy { findViewById<View>(R.id.tvAfter1) as? TextView }
    private val tvAfter2 by lazy { findViewById<View>(R.id.tvAfter2) as? TextView }
    private val tvAfter3 by lazy { findViewById<View>(R.id.tvAfter3) as? TextView }
    private val tvBefore1 by lazy { findViewById<View>(R.id.tvBefore1) as? TextView }
    private val tvBefore2 by lazy { findViewById<View>(R.id.tvBefore2) as? TextView }
    private val tvBefore3 by lazy { findViewById<View>(R.id.tvBefore3) as? TextView }

    init {
        inflate(context, R.layout.mdr_record_item_rec_correction_fluid, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        attach.perfectionismObstacles?.also { obstacles ->
            tvAfter1?.text = obstacles.after1 ?: ""
            tvAfter2?.text = obstacles.after2 ?: ""
            tvAfter3?.text = obstacles.after3 ?: ""
            tvBefore1?.text = obstacles.before1 ?: ""
            tvBefore2?.text = obstacles.before2 ?: ""
            tvBefore3?.text = obstacles.before3 ?: ""

            // ORing keeps the other paint flags; strike-through is added on every call and never
            // cleared here.
            tvBefore1?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            tvBefore2?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            tvBefore3?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

            // lineCount only reflects the current text after a layout pass, so styling runs now
            // only when this view is laid out and no new layout is pending.
            if (isLaidOut && !isLayoutRequested) {
                mutableListOf(tvAfter1, tvAfter2, tvAfter3).forEach { v ->
                    if ((v?.lineCount ?: 0) > 1) {
                        v?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off_big)
                        v?.gravity = Gravity.CENTER_VERTICAL
                    } else {
                        v?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off)
                        v?.gravity = Gravity.CENTER
                    }
                }
            } else {
                // Deferred path: the same styling runs after this view's next layout change.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Here v is the view the listener was added to, so removing it makes the
                        // listener fire once; each showData call on this path adds its own
                        // listener.
                        v?.removeOnLayoutChangeListener(this)
                        mutableListOf(tvAfter1, tvAfter2, tvAfter3).forEach { v ->
                            if ((v?.lineCount ?: 0) > 1) {
                                v?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off_big)
                                v?.gravity = Gravity.CENTER_VERTICAL
                            } else {
                                v?.setBackgroundResource(R.drawable.ic_diary_cl_wipe_off)
                                v?.gravity = Gravity.CENTER
                            }
                        }
                    }
                })
            }
            // Runs right after the text is set on either path, so empty views are hidden before
            // any deferred styling.
            mutableListOf(
                tvAfter1,
                tvAfter2,
                tvAfter3,
                tvBefore1,
                tvBefore2,
                tvBefore3
            ).forEach { v ->
                v?.isVisible = v?.text.toString().length > 0
            }
        }
    }
}
