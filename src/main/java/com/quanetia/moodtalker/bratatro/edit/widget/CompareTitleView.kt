/*
 * Inflates a fixed title layout into itself and reads two optional strings from XML attributes at
 * construction. When attached, it writes those strings into the inflated TextViews found by child
 * index.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R

class CompareTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var firstText: String? = null
    private var secondText: String? = null

    /**
     * This relies on the inflated layout's child order. If the child at index 1 is not a TextView,
     * this is null and the text is skipped.
     */
    private val tvFirst: TextView? by lazy {
        getChildAt(1) as? TextView
    }

    private val tvSecond: TextView? by lazy {
        getChildAt(3) as? TextView
    }

    init {
        View.inflate(context, R.layout.mdr_bratatro_view_compare_title, this)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CompareTitleView)
        firstText = a.getString(R.styleable.CompareTitleView_first_text)
        secondText = a.getString(R.styleable.CompareTitleView_second_text)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The text is reapplied on every attach, so any text set in between is overwritten by the
        // attribute values.
        tvFirst?.text = firstText
        tvSecond?.text = secondText
    }
}
