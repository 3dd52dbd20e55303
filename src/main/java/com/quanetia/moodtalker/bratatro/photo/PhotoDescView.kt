/*
 * Lays out one photo description bubble made of a background view, an avatar image and a text,
 * reached as the first three children of its inflated layout. Callers can measure the height a
 * text will need, fill in a highlight item on the left or right, and fade the three parts in one
 * after another.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.IMPhotoHighlightHole
import com.quanetia.xindao.feature.image.loadImageSilent

class PhotoDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy child lookups run only after init has inflated the layout; the avatar and text use safe
     * casts, so a different child type gives null and calls on them are skipped.
     */
    private val bgAvatar by lazy {
        getChildAt(0)
    }
    private val ivAvatar by lazy {
        getChildAt(1) as? ImageView
    }
    private val tvDesc by lazy {
        getChildAt(2) as? TextView
    }

    init {
        inflate(context, R.layout.mdr_bratatro_view_photo_desc, this)
    }

    fun measureTextHeight(desc: String, maxWidth: Int): Int {
        // If no TextView is found, a fixed 40 dp height is returned.
        val textView = tvDesc ?: return 40.dp
        textView.text = desc
        // Width is fixed at 78% of maxWidth capped at 320 dp, with height unbounded, so 400 px
        // gives 312 px; the result is never below 40 dp.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(
                (maxWidth * 0.78f).coerceAtMost(320f.dp).toInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return textView.measuredHeight.coerceAtLeast(40.dp)
    }

    /**
     * All three parts are hidden first, then each is made visible again and handed to alphaShow in
     * turn, at 0, 500 and 1000 ms.
     */
    fun showAnim() {
        bgAvatar.alpha = 0f
        ivAvatar?.alpha = 0f
        tvDesc?.alpha = 0f
        bgAvatar.alpha = 1f
        bgAvatar.alphaShow(0f, 500L)
        postDelayed({
            ivAvatar?.alpha = 1f
            ivAvatar?.alphaShow(0f, 500L)
        }, 500)
        postDelayed({
            tvDesc?.alpha = 1f
            tvDesc?.alphaShow(0f, 500L)
        }, 1000)
    }

    /**
     * A null item passes null mood and content through, and the bias places the text at the start
     * of its constraints for left bubbles and at the end otherwise.
     */
    fun showData(data: IMPhotoHighlightHole?, isLeft: Boolean) {
        ivAvatar?.loadImageSilent(data?.mood)
        tvDesc?.text = data?.content
        tvDesc?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = if (isLeft) 0f else 1f
        }
    }
}
