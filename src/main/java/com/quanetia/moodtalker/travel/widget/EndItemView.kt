/*
 * Shows the closing entry of a travel event, with title and content parsed as HTML from endEvent;
 * this view has no collapsing.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.quanetia.moodtalker.travel.R
import com.quanetia.xindao.entity.travel.TravelEventBean

class EndItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EventView {

    init {
        inflate(context, R.layout.mdr_travel_part_end, this)
    }

    /**
     * Resolved by position on first use, so this depends on the child order in the inflated
     * layout; index 0 is not used here.
     */
    private val tvTitle by lazy {
        getChildAt(1) as TextView
    }

    private val tvContent by lazy {
        getChildAt(2) as TextView
    }

    override fun showTravelEvent(info: TravelEventBean) {
        // Falls back to the string resource when endEvent or its title is null, while the content
        // falls back to empty text.
        tvTitle.text = HtmlCompat.fromHtml(
            info.endEvent?.title ?: context.getString(R.string.mdr_travel_end_title),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvContent.text =
            HtmlCompat.fromHtml(info.endEvent?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    }

    override fun changeCollapse(expand: Boolean, userClick: Boolean) {}
}
