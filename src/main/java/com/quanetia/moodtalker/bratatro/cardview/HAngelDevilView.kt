/*
 * Inflates a two-text card into this layout and shows a bean's two voice texts on its left and
 * right sides, looking the text views up lazily on first use.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingAngelDevilBean

class HAngelDevilView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflating into this view attaches the layout's children here, so the lazy findViewById
        // lookups below can find them.
        View.inflate(context, R.layout.mdr_sumcards_view_angel_devil, this)
    }

    private val tvLeft: TextView by lazy {
        findViewById(R.id.tvLeft)
    }

    private val tvRight: TextView by lazy {
        findViewById(R.id.tvRight)
    }

    fun setData(data: HealingAngelDevilBean?) {
        // A null bean returns early and leaves the current texts unchanged, while null voice
        // fields show as empty text.
        data ?: return
        tvLeft.text = data.voiceA.orEmpty()
        tvRight.text = data.voiceB.orEmpty()
    }
}
