/*
 * Inflates the I-have, I-can and I-am card layout and copies the three text fields of a
 * HealingHaveAmCanBean into its three text views, whose lazy lookups rely on init having inflated
 * the layout first.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingHaveAmCanBean
import kotlin.jvm.JvmOverloads

class HIHaveIAmView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_i_have_i_am, this)
    }

    private val tvHave by lazy { findViewById<TextView>(R.id.tv_have) }
    private val tvCan by lazy { findViewById<TextView>(R.id.tv_can) }
    private val tvAm by lazy { findViewById<TextView>(R.id.tv_am) }

    fun setData(data: HealingHaveAmCanBean?) {
        // A null bean leaves the current text unchanged, while a null field shows as empty text.
        data ?: return
        tvHave.text = data.have ?: ""
        tvCan.text = data.can ?: ""
        tvAm.text = data.am ?: ""
    }

}
