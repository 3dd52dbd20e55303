/*
 * Vertical LinearLayout that inflates its own children from a layout resource and shows one
 * description text in its first child.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.moodtalker.record.R

class EmotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, so the lookup waits until init has inflated the layout.
     */
    private val tvContent: TextView by lazy {
        getChildAt(0) as TextView
    }

    init {
        inflate(context, R.layout.mdr_record_item_emotion, this)
        orientation = VERTICAL
    }

    fun showContent(desc: String?) {
        tvContent.text = desc
    }
}
