/*
 * Shows a word marked as rising or falling, switching its color and which indicator child is
 * visible.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R

class DimensionWordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_dimension_word, this)
    }

    /**
     * Children are read by position in the inflated layout: word, up indicator, down text.
     */
    private val tvWord by lazy { getChildAt(0) as TextView }

    private val ivUp by lazy { getChildAt(1) }

    private val tvDown by lazy { getChildAt(2) as TextView }

    private val downEmoji by lazy { arrayOf("💪", "🤔") }

    fun setData(data: String, isUp: Boolean = true, index: Int = 0) {
        if (isUp) {                 // 上升
            tvWord.setTextColor(-0x168f8)
            ivUp.visibility = View.VISIBLE
            tvDown.visibility = View.GONE
        } else {                     // 下降
            tvWord.setTextColor(-0xcf6463)
            ivUp.visibility = View.GONE
            tvDown.visibility = View.VISIBLE

            // index % 2 alternates the two emoji, e.g. index 3 gives the second; a negative index
            // such as -1 yields -1, so getOrNull falls back to the first.
            tvDown.text = downEmoji.getOrNull(index % 2) ?: downEmoji.first()
        }
        tvWord.text = data
    }
}
