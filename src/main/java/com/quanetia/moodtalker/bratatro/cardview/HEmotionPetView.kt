/*
 * Shows a card for the pet result, with a stroked title, a sentence and a group photo loaded from
 * a URL. init inflates the layout, and setData writes the bean's fields into the views and keeps
 * the bean.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.StrokeTextView

class HEmotionPetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val resultImage by lazy { findViewById<ImageView>(R.id.resultImage) }

    private val resultTitle by lazy { findViewById<StrokeTextView>(R.id.tvTitle) }

    private val tvDesc by lazy { findViewById<TextView>(R.id.tvDesc) }
    /**
     * Holds the last non-null bean given to setData.
     */
    private var tamagotchi: HealingTamagotchiBean? = null

    init {
        inflate(context, R.layout.mdr_sumcards_view_emotion_pet, this)
    }

    fun setData(data: HealingTamagotchiBean?) {
        // A null bean returns before any view or the stored bean changes, so the previous content
        // stays.
        data ?: return
        tamagotchi = data
        resultTitle.text = data.comicTitle
        tvDesc.text = data.comicSentence
        resultImage.loadImageSilent(data.groupPhotoUrl)
    }

}
