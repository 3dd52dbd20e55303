/*
 * Fills an inflated row with the title and text items of a SpeechAnalysisBean's naming section,
 * plus two copies of the user's full image. Child views are looked up by their position in the
 * inflated layout, so the layout's child order must match these indexes. showEmotion reuses
 * EmotionItemView rows already inside llContent, adds rows only when more are needed, and removes
 * leftover rows from an earlier call. Both images use the same URL, resized to bodySize.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo

class HEmotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * Lazy lookups run on first use, which is after init has inflated the layout; moving a child
     * in the layout breaks these casts.
     */
    private val ivShadow by lazy { getChildAt(2) as ImageView }

    private val ivImagery by lazy { getChildAt(3) as ImageView }

    private val tvTitle by lazy { getChildAt(4) as TextView }

    private val llContent by lazy { getChildAt(5) as LinearLayout }

    /**
     * Pixel width for 186dp, passed to resizeWidth for both image loads.
     */
    private val bodySize by lazy { getDp(186) }

    init {
        inflate(context, R.layout.mdr_record_item_rec_emotion, this)
    }

    fun showEmotion(attach: SpeechAnalysisBean) {
        // With no naming section the view keeps whatever an earlier call showed.
        val naming = attach.naming ?: return
        tvTitle.text = naming.name
        var n = 0
        // The row at idx is reused only if it is already an EmotionItemView; otherwise a new row
        // is inserted at idx, which pushes the old child further down.
        naming.getTextList()?.forEachIndexed { idx, s ->
            val childAt = llContent.getChildAt(idx)
            var child = childAt as? EmotionItemView
            if (child == null) {
                child = EmotionItemView(context)
                llContent.addView(child, idx, itemLm)
            }
            child.showContent(s)
            n = idx
        }
        // The first child is always kept, extra children after the last item are removed
        n++
        val c = llContent.childCount - n
        if (c > 0) {
            llContent.removeViews(n, c)
        }

        ivImagery.loadImageSilent(getUserInfo()?.fullImg.resizeWidth(bodySize))
        ivShadow.loadNetImage(
            getUserInfo()?.fullImg.resizeWidth(bodySize),
            false,
            12,
            false,
            android.R.color.transparent
        )
    }

    /**
     * The same LayoutParams object is passed to every row this view adds: wrap content, with a
     * 14dp gap below each row.
     */
    private val itemLm by lazy {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = getDp(14)
        }
    }
}
