/*
 * Shows up to three non-empty lines from a HealingLackConfidenceBean, in the order value, action,
 * manifestation, after inflating its layout in init.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingLackConfidenceBean

class HConfidenceBoostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvContent1 by lazy { findViewById<TextView>(R.id.tv_content1) }
    private val tvContent2 by lazy { findViewById<TextView>(R.id.tv_content2) }
    private val tvContent3 by lazy { findViewById<TextView>(R.id.tv_content3) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_confidence_boost, this)
    }

    /**
     * Null data returns early without touching the views.
     */
    fun setData(data: HealingLackConfidenceBean?) {
        data ?: return
        // Null or empty fields are dropped before assignment, so the remaining texts shift up.
        // With value empty, action "x" and manifestation "y", tvContent1 shows "x", tvContent2
        // shows "y" and tvContent3 is hidden.
        val contents = listOf(data.value, data.action, data.manifestation)
            .map { it.orEmpty() }
            .filter { it.isNotEmpty() }
        listOf(tvContent1, tvContent2, tvContent3).forEachIndexed { index, tv ->
            if (tv != null) {
                tv.text = contents.getOrNull(index) ?: ""
                tv.visibility = if (index < contents.size) View.VISIBLE else View.GONE
            }
        }
    }

}
