/*
 * Shows a title and a description: init inflates a layout into this view, and showContent writes
 * into its second and third children.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R

class CognitiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, so the child lookup runs only after init has inflated the layout.
     */
    private val tvTitle: TextView by lazy {
        getChildAt(1) as TextView
    }

    private val tvContent: TextView by lazy {
        getChildAt(2) as TextView
    }

    init {
        inflate(context, R.layout.mdr_record_item_cognitive, this)
    }

    fun showContent(title: String, desc: String?) {
        tvTitle.text = title
        // A null desc clears the text.
        tvContent.text = desc
    }
}
