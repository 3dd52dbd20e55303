/*
 * Displays one photo-analysis summary as a card with a mood image, a bracketed title and a
 * formatted description, and can fade these three parts in one after another. The layout inflated
 * in init is expected to provide the image and the two texts as children 0, 1 and 2. If a child
 * has the wrong type, its lookup yields null and every call on it is skipped.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.zalmefen.findStarAndBoldText
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.chat.IMPhotoAnalyzeSumBean
import com.quanetia.xindao.feature.image.loadImageSilent

class PhotoOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivAvatar by lazy { getChildAt(0) as? ImageView }

    private val tvTitle by lazy { getChildAt(1) as? TextView }

    private val tvDesc by lazy { getChildAt(2) as? TextView }

    init {
        View.inflate(context, R.layout.mdr_bratatro_view_photo_option, this)
    }

    /**
     * All three parts are first made invisible, then alphaShow starts at 0, 500 and 1000 ms, so
     * the avatar, the title and the description appear in turn.
     */
    fun showAnim() {
        ivAvatar?.alpha = 0f
        tvTitle?.alpha = 0f
        tvDesc?.alpha = 0f
        ivAvatar?.alpha = 1f
        ivAvatar?.alphaShow(0f, 500)
        postDelayed({
            tvTitle?.alpha = 1f
            tvTitle?.alphaShow(0f, 500)
        }, 500)
        postDelayed({
            tvDesc?.alpha = 1f
            tvDesc?.alphaShow(0f, 500)
        }, 1000)
    }

    fun showData(data: IMPhotoAnalyzeSumBean) {
        ivAvatar?.loadImageSilent(data.mood)
        // Wraps the title in corner brackets, e.g. "Calm" becomes "「 Calm 」".
        tvTitle?.text = "「 ${data.title} 」"
        // The opaque ARGB color is passed to findStarAndBoldText together with the content.
        tvDesc?.text = data.content.findStarAndBoldText(0xFF323434.toInt())
    }
}
