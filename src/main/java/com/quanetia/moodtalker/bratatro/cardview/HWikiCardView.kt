package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.informationEggRes
import com.quanetia.xindao.entity.speech.HealingWikiInfoBean

/**
 * The wiki-entry card of WikiContentView: the entry's title, its body with its bold runs, and the
 * egg of the uid that the caller stores on the entry.
 */
internal class HWikiCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    private val tvContent: TextView by lazy { findViewById(R.id.tvContent) }
    private val ivEgg: ImageView by lazy { findViewById(R.id.ivEgg) }

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_wiki, this)
    }

    /** The summary card and the full card show the same fields; the caller sizes the view. */
    fun setData(data: HealingWikiInfoBean?, isSumCard: Boolean) {
        data ?: return
        tvTitle.text = data.title
        tvContent.text = data.body.formatDoubleStarBoldText()
        ivEgg.setImageResource(data.eggUid.informationEggRes())
    }
}
