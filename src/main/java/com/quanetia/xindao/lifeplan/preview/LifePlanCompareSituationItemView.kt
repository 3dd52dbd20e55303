/*
 * Builds one row of the situation list from an inflated layout holding an icon and a text.
 * Construction inflates the layout, binds both views, then applies the style for the current flag.
 * setIsTarget stores the flag and restyles the icon and text colour, while setData only changes
 * the text.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.xindao.lifeplan.R

/**
 * Des:处境栏目
 **/
class LifePlanCompareSituationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var iconView: ImageView
    private lateinit var textView: TextView

    init {
        View.inflate(context, R.layout.mdr_lifeplan_view_situation_item, this)
        bindViews()
        setupDefault()
    }

    private fun bindViews() {
        iconView = findViewById(R.id.iconView)
        textView = findViewById(R.id.textView)
    }

    /**
     * Starts false, so a new row shows the current-state icon and colour until setIsTarget(true)
     * is called.
     */
    private var isTarget: Boolean = false

    private fun setupDefault() {
        iconView.setImageResource(if (isTarget) R.drawable.life_plan_situation_mark_after else R.drawable.life_plan_situation_mark_current)
        // These hex literals exceed Int range and are Longs, so toInt() is needed to pass them as
        // ARGB colours with full alpha.
        textView.setTextColor(if (isTarget) 0xFF562E0B.toInt() else 0xFF373737.toInt())
    }

    public fun setData(text: String?) {
        // A null text clears any earlier text instead of keeping it.
        textView.text = text ?: ""
    }

    public fun setIsTarget(target: Boolean) {
        this.isTarget = target
        setupDefault()
    }
}
