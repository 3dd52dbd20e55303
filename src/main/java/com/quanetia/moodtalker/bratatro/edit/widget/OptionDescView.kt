/*
 * A compound view showing a tag label and a description line, both read from XML attributes. The
 * texts are applied when the view is attached, and the tag background is picked by the is_good
 * flag. Callers can replace the description later with showContent, or reach its TextView
 * directly.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R

class OptionDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var tagText: String? = null
    private var descText: String? = null
    private var isGood: Boolean = false

    init {
        inflate(context, R.layout.mdr_bratatro_view_option_desc, this)
        parseAttributes(context, attrs)
    }

    /**
     * The children are found by position in the inflated layout; if either is not a TextView, the
     * lookup yields null and updates to it are skipped.
     */
    private val tvTag: TextView? by lazy { getChildAt(0) as? TextView }
    private val tvDesc: TextView? by lazy { getChildAt(1) as? TextView }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.OptionDescView)
        tagText = array.getString(R.styleable.OptionDescView_tag_text)
        descText = array.getString(R.styleable.OptionDescView_desc_text)
        isGood = array.getBoolean(R.styleable.OptionDescView_is_good, false)
        array.recycle()
    }

    /**
     * Attach re-applies the stored fields, so the latest values win over the XML defaults.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tvTag?.text = tagText
        tvDesc?.text = descText
        tvTag?.setBackgroundResource(
            if (isGood) R.drawable.heal_analyse_nonviolent_good
            else R.drawable.heal_analyse_nonviolent_bad
        )
    }

    fun showContent(text: String?) {
        // The text is stored as well as shown, so a later attach does not put the XML text back.
        descText = text
        tvDesc?.text = text
    }

    fun getTextView() = tvDesc
}
