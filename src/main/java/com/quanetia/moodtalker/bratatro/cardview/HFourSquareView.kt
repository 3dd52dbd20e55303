/*
 * Inflates a four-quadrant card layout into this ConstraintLayout and fills a summary line plus
 * four title and body pairs from a HealingFourQuadrantBean. The layout is inflated in init, so
 * each lazy findViewById finds the inflated children the first time setData reads it. Items map by
 * position: index 0 goes to left-top, 1 to right-top, 2 to left-bottom and 3 to right-bottom.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingFourQuadrantBean
import kotlin.jvm.JvmOverloads

class HFourSquareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Passing this as the root attaches the layout's children straight to this view, and this
        // must run before any lazy view property is first read.
        View.inflate(context, R.layout.mdr_sumcards_view_four_square, this)
    }

    private val tvSummary by lazy { findViewById<TextView>(R.id.tvSummary) }
    private val titleLeftTop by lazy { findViewById<TextView>(R.id.titleLeftTop) }
    private val tvLeftTop by lazy { findViewById<AppCompatTextView>(R.id.tvLeftTop) }
    private val titleRightTop by lazy { findViewById<TextView>(R.id.titleRightTop) }
    private val tvRightTop by lazy { findViewById<AppCompatTextView>(R.id.tvRightTop) }
    private val titleLeftBottom by lazy { findViewById<TextView>(R.id.titleLeftBottom) }
    private val tvLeftBottom by lazy { findViewById<AppCompatTextView>(R.id.tvLeftBottom) }
    private val titleRightBottom by lazy { findViewById<TextView>(R.id.titleRightBottom) }
    private val tvRightBottom by lazy { findViewById<AppCompatTextView>(R.id.tvRightBottom) }

    /**
     * A null bean returns at once and leaves whatever text was shown before; otherwise all nine
     * views are overwritten.
     */
    fun setData(data: HealingFourQuadrantBean?) {
        if (data == null) {
            return
        }
        tvSummary.text = data.summary ?: ""
        (data.items ?: emptyList()).let {
            titleLeftTop.text = it.getOrNull(0)?.label ?: ""
            tvLeftTop.text = it.getOrNull(0)?.content ?: ""

            titleRightTop.text = it.getOrNull(1)?.label ?: ""
            tvRightTop.text = it.getOrNull(1)?.content ?: ""

            titleLeftBottom.text = it.getOrNull(2)?.label ?: ""
            tvLeftBottom.text = it.getOrNull(2)?.content ?: ""

            titleRightBottom.text = it.getOrNull(3)?.label ?: ""
            tvRightBottom.text = it.getOrNull(3)?.content ?: ""
        }
    }

}
