/*
 * Fills a four-cell card from a HealingJohariBean: init inflates the layout into this view, the
 * four TextViews are looked up lazily on first access, and setData writes the known, hidden, blind
 * and potential texts into them.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingJohariBean
import kotlin.jvm.JvmOverloads

/**
 * Description: 自我认识
 */
class HJohariWindowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val tvKnown by lazy { findViewById<TextView>(R.id.tvKnown) }
    private val tvHidden by lazy { findViewById<TextView>(R.id.tvHidden) }
    private val tvBlind by lazy { findViewById<TextView>(R.id.tvBlind) }
    private val tvPotential by lazy { findViewById<TextView>(R.id.tvPotential) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_johari_window, this)
    }

    fun setData(data: HealingJohariBean?) {
        // A null bean returns early and keeps whatever was shown before.
        data ?: return
        // A null field is written as an empty string.
        tvKnown.text = data.known.orEmpty()
        tvHidden.text = data.hidden.orEmpty()
        tvBlind.text = data.blind.orEmpty()
        tvPotential.text = data.potential.orEmpty()
    }
}
