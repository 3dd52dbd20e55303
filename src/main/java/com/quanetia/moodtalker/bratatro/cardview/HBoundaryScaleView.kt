/*
 * Fills a two-sided card from a HealingAttributionBean with a summary, a title for each side and
 * up to three entries per side. The layout is inflated in the init block, so the lazily looked-up
 * child views already exist when setData first touches them. Each call overwrites every field.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingAttributionBean

class HBoundaryScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each lookup runs on first access, after init has inflated the layout into this view.
     */
    private val tvDesc by lazy { findViewById<AppCompatTextView>(R.id.tvDesc) }
    private val ivTrayLeft by lazy { findViewById<TextView>(R.id.ivTrayLeft) }
    private val tvLeft1 by lazy { findViewById<AppCompatTextView>(R.id.tvLeft1) }
    private val tvLeft2 by lazy { findViewById<AppCompatTextView>(R.id.tvLeft2) }
    private val tvLeft3 by lazy { findViewById<AppCompatTextView>(R.id.tvLeft3) }
    private val ivTrayRight by lazy { findViewById<TextView>(R.id.ivTrayRight) }
    private val tvRight1 by lazy { findViewById<AppCompatTextView>(R.id.tvRight1) }
    private val tvRight2 by lazy { findViewById<AppCompatTextView>(R.id.tvRight2) }
    private val tvRight3 by lazy { findViewById<AppCompatTextView>(R.id.tvRight3) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_boundary_scale, this)
    }

    /**
     * A null bean returns early, so the views keep whatever the previous call displayed.
     */
    fun setData(data: HealingAttributionBean?) {
        data ?: return
        tvDesc.text = data.summary.orEmpty()
        ivTrayLeft.text = data.leftTitle.orEmpty()
        ivTrayRight.text = data.rightTitle.orEmpty()
        // Slots beyond the list size get empty text but stay visible, and items past the third are
        // ignored. For example, ["a"] shows "a" in tvLeft1 and blanks tvLeft2 and tvLeft3.
        val left = data.leftItems.orEmpty()
        tvLeft1.text = if (left.isNotEmpty()) left[0] else ""
        tvLeft2.text = if (left.size > 1) left[1] else ""
        tvLeft3.text = if (left.size > 2) left[2] else ""

        val right = data.rightItems.orEmpty()
        tvRight1.text = if (right.isNotEmpty()) right[0] else ""
        tvRight2.text = if (right.size > 1) right[1] else ""
        tvRight3.text = if (right.size > 2) right[2] else ""
    }

}
