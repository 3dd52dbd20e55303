/*
 * A vertical LinearLayout that inflates its item layout into itself and shows a single description
 * text.
 */
package com.quanetia.xindao.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.xindao.bratatro.R

class EmotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lookup is lazy so that it runs after init has inflated the layout, and it expects the
     * first child to be a TextView.
     */
    private val tvContent by lazy { getChildAt(0) as TextView }

    init {
        inflate(context, R.layout.mdr_bratatro_item_emotion, this)
        orientation = VERTICAL
    }

    fun setDescription(desc: String?) {
        tvContent.text = desc
    }
}
