/*
 * Shows a card with a surface title and text and an inner title and text, taken from a
 * HealingInnerOuterBean. init inflates the layout into this view, the TextViews are found lazily
 * on first use, and setData copies the bean's fields into them.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingInnerOuterBean
import kotlin.jvm.JvmOverloads

/**
 * Description: 表面一面与内在一面
 */
class HInnerOuterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The lazy lookups first run after init has inflated the layout, so findViewById can find
     * these children.
     */
    private val surfaceTitle by lazy { findViewById<TextView>(R.id.surfaceTitle) }
    private val surfaceContent by lazy { findViewById<TextView>(R.id.surfaceContent) }
    private val innerTitle by lazy { findViewById<TextView>(R.id.innerTitle) }
    private val innerContent by lazy { findViewById<TextView>(R.id.innerContent) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_inner_outer, this)
    }

    fun setData(data: HealingInnerOuterBean?) {
        // A null bean leaves the current texts unchanged instead of clearing them.
        data ?: return
        // orEmpty turns a null field into an empty string, so that view shows blank.
        surfaceTitle.text = data.surfaceTitle.orEmpty()
        surfaceContent.text = data.surfaceContent.orEmpty()

        innerTitle.text = data.innerTitle.orEmpty()
        innerContent.text = data.innerContent.orEmpty()
    }
}
